/*
 * Binds a live-session record to a list row showing its title, schedule, speaker and cover. It
 * picks a status label and a click action by comparing the planned times with a current-time
 * string supplied through setCurrentTime. That string is parsed both when the row is bound and
 * again when it is clicked, so it should be set before rows are bound.
 */
package com.elrevio.coin.live.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundCornersTransformation;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.live.activity.LiveRoomDetailActivity;
import com.elrevio.coin.live.entity.LiveRecordsEntity;

public class LiveRoomAdapter extends CommonAdapter<LiveRecordsEntity> {

    private boolean isLiveState = true;
    private Context context;
    /**
     * Kept as a yyyy-MM-dd HH:mm:ss string and parsed with that pattern on every use.
     */
    private String timeStamp; //当前时间

    public LiveRoomAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public String getCurrentTime() {
        return timeStamp;
    }

    public void setCurrentTime(String time){
        timeStamp = time;
    }

    public void setLiveState(boolean isLiveState) {
        this.isLiveState = isLiveState;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, LiveRecordsEntity item, int position) {
        helper.setText(R.id.tv_title, item.getLiveCourseTitle());
        long planStart = Utils.getMillis(item.getPlanStartTime(), "yyyy-MM-dd HH:mm:ss");
        long planEnd = Utils.getMillis(item.getPlanEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The start is shown with its full date but the end only as hour and minute, so an end on
        // a later day shows no date.
        helper.setText(R.id.live_time, "开讲时间：" + Utils.longToStr(planStart, "yyyy/MM/dd HH:mm")+"-"
                +Utils.longToStr(planEnd,"HH:mm"));
        helper.setText(R.id.teacher, "主讲人：" + Utils.returnStr(item.getAnchorName()));
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.live_img, ResourceUtils.getDimenById(R.dimen.dimen5)
                , item.getLiveCourseCoverSmall(),
                RoundCornersTransformation.CornerType.ALL);

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long newTime = Utils.getMillis(timeStamp, "yyyy-MM-dd HH:mm:ss");
                long planStart = Utils.getMillis(item.getPlanStartTime(), "yyyy-MM-dd HH:mm:ss");
                long plandEnd = Utils.getMillis(item.getPlanEndTime(), "yyyy-MM-dd HH:mm:ss");
                // The flag passed to the detail screen is true while the current time is before
                // the planned end, and false from the end onward.
                if (newTime<plandEnd) {
                    //直播未结束
                    IntentUtils.getIntent(context, LiveRoomDetailActivity.class,true,item.getId());
                }else{
                    //直播已结束
                    IntentUtils.getIntent(context, LiveRoomDetailActivity.class,false,item.getId());
                }
            }
        });

        long newTime = Utils.getMillis(timeStamp, "yyyy-MM-dd HH:mm:ss");
        planStart = Utils.getMillis(item.getPlanStartTime(), "yyyy-MM-dd HH:mm:ss");
        long plandEnd = Utils.getMillis(item.getPlanEndTime(), "yyyy-MM-dd HH:mm:ss");
        if (newTime<plandEnd){
            // Before the planned end, a negative newTime minus planStart means not started and
            // anything else means on air. For example, now 10:00 with start 10:30 gives a negative
            // difference and the not-started label.
            helper.setImageResource(R.id.live_status,newTime-planStart<0?R.mipmap.label_live_notstart2:R.mipmap.label_live_onair2);
        }else{
            helper.setImageResource(R.id.live_status,R.mipmap.label_live_review);
        }
    }
}
