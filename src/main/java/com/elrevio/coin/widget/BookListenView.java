/*
 * Draws a line chart of per-day book durations. The width is split into seven columns, one per
 * entry, each with a circle at the value's height, a segment to the next entry, the value above
 * the circle and the date label along the bottom. onMeasure derives the column width and baselines
 * from the view size and text height. setDurationTimeDayVos scales values to pixels through
 * heightIndex, and onDraw uses both. The caller's list is kept by reference.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.book.entity.DurationTimeDayVo;
import com.elrevio.coin.commonpart.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BookListenView extends View {
    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;
    private int width;
    private float height;
    private float rectHeight;
    private int spacWidth;
    /**
     * Circle radius, also used to trim line ends next to each circle.
     */
    private int radius = ResourceUtils.getDimenById(R.dimen.dimen4);
    private Rect rect = new Rect();

    List<DurationTimeDayVo> durationTimeDayVos = new ArrayList<>();

    /**
     * Y of the zero baseline: a duration d is drawn at lineHeight - d * heightIndex.
     */
    private int lineHeight;

    /**
     * Pixels per duration unit, set in setDurationTimeDayVos.
     */
    private float heightIndex;

    /**
     * Largest duration found, used to scale the tallest point to rectHeight.
     */
    private int maxNumber;

    public BookListenView(Context context) {
        this(context,null);
    }

    public BookListenView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BookListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        linePaint = new Paint();
        linePaint.setColor(ResourceUtils.getColorById(R.color.main_color));
        linePaint.setStrokeWidth(ResourceUtils.getDimenById(R.dimen.dimen2));
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ResourceUtils.getDimenById(R.dimen.dimen2));
        circlePaint.setColor(ResourceUtils.getColorById(R.color.main_color));
        circlePaint.setAntiAlias(false);
        textPaint = new Paint();
        textPaint.setColor(ResourceUtils.getColorById(R.color.color_909090));
        textPaint.setTextSize(ResourceUtils.getDimenById(R.dimen.dimen13));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Measures a single character to get the text height that the three values below subtract.
        textPaint.getTextBounds("见",0,1,rect);
        // height, rectHeight and lineHeight leave room for the labels. For example, a 300 px view
        // with 20 px text, if dimen30 resolves to 30 px, gives height 250, and rectHeight also
        // takes off a second text height and dimen40.
        height = MeasureSpec.getSize(heightMeasureSpec) - rect.height() - ResourceUtils.getDimenById(R.dimen.dimen30);
        rectHeight = MeasureSpec.getSize(heightMeasureSpec) - rect.height() * 2 - ResourceUtils.getDimenById(R.dimen.dimen40);
        lineHeight = MeasureSpec.getSize(heightMeasureSpec) - rect.height() - ResourceUtils.getDimenById(R.dimen.dimen13);
        // Seven columns fit across the width whatever the entry count; for example, 700 px gives
        // 100 px columns centred at 50, 150 and so on.
        spacWidth = width/7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DurationTimeDayVo durationTimeDayVo;
        for(int i = 0 ; i < durationTimeDayVos.size(); i ++){
            durationTimeDayVo = durationTimeDayVos.get(i);
            textPaint.getTextBounds(durationTimeDayVo.getBookDuration() + "",0,(durationTimeDayVo.getBookDuration() + "").length(),rect);
            // No segment follows the last entry, and a single entry gets none.
            if(durationTimeDayVos.size() != 1 && i < durationTimeDayVos.size() - 1){
                canvas.drawLine(i * spacWidth + spacWidth/2 + radius/2,lineHeight - durationTimeDayVo.getBookDuration() * heightIndex ,
                        ((i+1) * spacWidth) + spacWidth/2 - radius - ResourceUtils.getDimenById(R.dimen.dimen1),lineHeight - durationTimeDayVos.get(i + 1).getBookDuration() * heightIndex,linePaint);
            }
            canvas.drawCircle(i*spacWidth + spacWidth/2 - radius/2,lineHeight - durationTimeDayVo.getBookDuration() * heightIndex,radius,circlePaint);
            // Values above 60000 are shown as whole minutes and others as whole seconds, treating
            // them as milliseconds: 90000 gives 1 minute and 45000 gives 45 seconds.
            String text = durationTimeDayVo.getBookDuration() > 60000 ? durationTimeDayVo.getBookDuration() / 1000 / 60 + "分" : durationTimeDayVo.getBookDuration() / 1000 +"秒";
            textPaint.getTextBounds(text,0,text.length(),rect);
            canvas.drawText(text,i * spacWidth + spacWidth/2 - rect.width()/2,lineHeight - durationTimeDayVo.getBookDuration() * heightIndex - rect.height(),textPaint);
            textPaint.getTextBounds(durationTimeDayVo.getDateStr(),0,durationTimeDayVo.getDateStr().length(),rect);
            // Since height is the measured height minus text height and dimen30, this baseline
            // lands at the bottom edge when the date text is as tall as the measured glyph.
            canvas.drawText(durationTimeDayVo.getDateStr(),i * spacWidth + spacWidth/2 - rect.width()/2,height + rect.height() + ResourceUtils.getDimenById(R.dimen.dimen30),textPaint);
        }
    }

    public void setDurationTimeDayVos(List<DurationTimeDayVo> durationTimeDayVos) {
        this.durationTimeDayVos = durationTimeDayVos;
        try {
            // heightIndex maps maxNumber to rectHeight - 1 px; for example, rectHeight 181 and a
            // maximum of 3600000 give 0.00005 px per unit. When every value is 0, height/7 is used
            // instead, and any exception here is ignored before the redraw.
            for(int i = 0 ; i < durationTimeDayVos.size(); i ++){
                if(maxNumber < durationTimeDayVos.get(i).getBookDuration()){
                    maxNumber = durationTimeDayVos.get(i).getBookDuration();
                }
            }
            if(maxNumber == 0){
                heightIndex = height/7;
            } else {
                heightIndex = (rectHeight - 1) /maxNumber;
            }
        } catch (Exception e){

        }
        invalidate();
    }
}
