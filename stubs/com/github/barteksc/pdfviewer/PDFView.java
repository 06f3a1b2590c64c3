package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for android-pdf-viewer's PDFView: opens a pdf file with PdfRenderer, shows one page at
 * a time fitted to the view, and turns a page on a fling (sideways or up and down); tells its
 * listeners the page count once loaded and the page shown whenever it changes.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private ParcelFileDescriptor mFile;
    private PdfRenderer mRenderer;
    private int mPageCount;
    private int mPage;
    private Bitmap mBitmap;
    private boolean mSwipeHorizontal;
    private boolean mEnableSwipe = true;
    private OnPageChangeListener mPageChangeListener;
    private final GestureDetector mGestures;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mEnableSwipe;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = mSwipeHorizontal ? velocityX : velocityY;
                jumpTo(velocity < 0 ? mPage + 1 : mPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Shows the page (from 0); a page outside the document is brought to its first or last page.
     */
    public void jumpTo(int page) {
        if (mRenderer == null) {
            return;
        }
        page = Math.max(0, Math.min(page, mPageCount - 1));
        if (page != mPage) {
            mPage = page;
            render();
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChanged(mPage, mPageCount);
            }
        }
    }

    /**
     * Closes the document and frees the page picture.
     */
    public void recycle() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            mFile = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mPageCount = 0;
    }

    private void render() {
        if (mRenderer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        PdfRenderer.Page page = mRenderer.openPage(mPage);
        float scale = Math.min(getWidth() / (float) page.getWidth(), getHeight() / (float) page.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (page.getWidth() * scale)),
                Math.max(1, (int) (page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mEnableSwipe && mGestures.onTouchEvent(event);
    }

    /**
     * What to open and how to show it; load() opens it.
     */
    public class Configurator {

        private final File mPdf;
        private int mDefaultPage;
        private boolean mHorizontal;
        private boolean mSwipe = true;
        private OnLoadCompleteListener mOnLoad;
        private OnPageChangeListener mOnPageChange;

        private Configurator(File file) {
            mPdf = file;
        }

        /** The page (from 0) shown first. */
        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        /** Pages turn with a sideways fling instead of an up-and-down one. */
        public Configurator swipeHorizontal(boolean horizontal) {
            mHorizontal = horizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            mSwipe = enable;
            return this;
        }

        /**
         * autoSpacing, pageSnap and pageFling set how a scrolling strip of pages stops on a page;
         * this view always shows one whole page and turns one page per fling, as they ask.
         */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChange = listener;
            return this;
        }

        public void load() {
            recycle();
            mSwipeHorizontal = mHorizontal;
            mEnableSwipe = mSwipe;
            mPageChangeListener = mOnPageChange;
            // Opening and rendering happen here on the calling thread, so loadComplete and
            // onPageChanged run before load() returns; the library decodes in a background task
            // and reports later.
            try {
                mFile = ParcelFileDescriptor.open(mPdf, ParcelFileDescriptor.MODE_READ_ONLY);
                mRenderer = new PdfRenderer(mFile);
            } catch (IOException | RuntimeException | LinkageError e) {
                // A file that cannot be opened, or no pdf renderer on this platform, leaves the view
                // empty; the callers give no error listener to tell.
                Log.e(TAG, "cannot open " + mPdf, e);
                recycle();
                return;
            }
            mPageCount = mRenderer.getPageCount();
            mPage = Math.max(0, Math.min(mDefaultPage, mPageCount - 1));
            render();
            if (mOnLoad != null) {
                mOnLoad.loadComplete(mPageCount);
            }
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChanged(mPage, mPageCount);
            }
        }
    }
}
