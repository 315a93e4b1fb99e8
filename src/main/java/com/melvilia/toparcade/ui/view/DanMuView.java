/*
 * Slides queued item views from past the right edge of this frame until they are off its left
 * side. addDanMu inflates, fills and measures an item view, then appends it to the shared queue
 * under a lock. Once width and height are known, start sends the first message to a background
 * HandlerThread. That thread takes one item every 3000 ms and posts it to uiHandler, where the
 * item gets its layout params, is added and is animated over 5000 ms. The queue is the only field
 * locked for cross-thread use. onDetachedFromWindow quits the background looper.
 */
package com.melvilia.toparcade.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ArcadeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ui.drawable.DanMuMarginListener;
import app.ui.drawable.DanMuEndListener;
import app.ui.drawable.DanMuImageTarget;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.DanMu;
import com.melvilia.toparcade.tools.Logger;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class DanMuView extends FrameLayout {

    public int width;
    public int height;

    /**
     * Filled by addDanMu and drained by the query thread; both sides lock on the list itself.
     */
    public LinkedList<View> queue = new LinkedList<>();
    public Handler queryHandler;
    /**
     * Bound to the looper of the thread that builds the view, so posted work runs there, not on
     * the query thread.
     */
    public Handler uiHandler = new Handler();

    public boolean displaying;

    private boolean polling;

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HandlerThread handlerThread = new HandlerThread("query");
        handlerThread.start();
        queryHandler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                final View item;
                synchronized (queue) {
                    item = queue.poll();
                }
                // A null item means the queue was empty, and nothing is shown this tick.
                if(item!=null){
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            displaying = true;
                            Logger.d("mWidth:"+width+" mHeight:"+height);
                            final LayoutParams layoutParams = new LayoutParams(item.getMeasuredWidth(), item.getMeasuredHeight());
                            // A left margin equal to width places the item just past the right
                            // edge, where the animation starts.
                            layoutParams.leftMargin = width;
                            // In topAligned mode every item gets the same vertical gravity, center
                            // vertical by default, and no computed top margin, so all items share
                            // one row.
                            if(topAligned){
                                layoutParams.gravity = Gravity.LEFT|topGravity;
                            }else {
                                layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
                                //动态计算出需要多少行
                                lineCount = height / item.getMeasuredHeight();
                                if(lineCount<=1){
                                    lineCount = 1;
                                }
                                Logger.d("linesCount:"+lineCount);
                                //随机生成一个marginTop值
                                int marginValue;
                                do {
                                    double randomDouble = Math.random();
                                    // With lineCount 3 and height 300, a random value of 0.7 gives
                                    // (int)2.1 = 2, so the margin is 2·100 = 200. With an 80-pixel
                                    // item that stays under 300 − 80 = 220. A draw of 0 is
                                    // replaced by spacing.
                                    marginValue = (int)(randomDouble * lineCount) * (height / lineCount); //高度随机
                                    if(marginValue > height - item.getMeasuredHeight()) marginValue = height - item.getMeasuredHeight() - spacing;
                                    if(marginValue == 0) marginValue = spacing;
                                } while (usedMargins.contains(marginValue) && usedMargins.size() < lineCount);

                                usedMargins.add(marginValue);
                                Logger.d("marginValue:"+marginValue);
                                layoutParams.topMargin = marginValue;
                            }
                            item.setLayoutParams(layoutParams);
                            //将marginTop值保存在item的tag属性中
                            item.setTag(layoutParams.topMargin);

                            //属性动画
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(width, -item.getMeasuredWidth());
                            valueAnimator.addUpdateListener(new DanMuMarginListener(DanMuView.this,layoutParams, item));

                            addView(item);//将弹幕view添加到容器中
                            // The distance is width plus item width, covered in a fixed 5000 ms.
                            // With width 1000 and a 250-pixel item that is 250 pixels per second,
                            // so wider items move faster.
                            valueAnimator.setDuration(5000);//时间影响弹幕滚动的速度
                            //匀速滚动
                            valueAnimator.setInterpolator(new LinearInterpolator());
                            valueAnimator.start();
                            valueAnimator.addListener(new DanMuEndListener(DanMuView.this, item));
                        }
                    });
                }

                // This message re-sends itself every 3000 ms whether or not an item was found, so
                // polling keeps going once started, until the view is detached, and at most one
                // item enters per tick.
                sendEmptyMessageDelayed(0, 3000);
            }
        };
    }

    public void addDanMu(DanMu danmu){
        // A null item is ignored and nothing is queued.
        if(danmu==null)return;

        View contentView = View.inflate(getContext(), R.layout.layout_danmu_content, null);


        TextView tv_username = contentView.findViewById(R.id.tv_username);
        AppCompatImageView iv_lable = contentView.findViewById(R.id.iv_lable);
        ImageView iv_user_icon = contentView.findViewById(R.id.iv_user_icon);
        TextView tv_vip_level = contentView.findViewById(R.id.tv_vip_level);
        TextView tv_content = contentView.findViewById(R.id.tv_content);

        final RequestBuilder<Drawable> requestBuilder = ArcadeUtil.applyRequestOptions(Glide.with(getContext()).load(danmu.getHeaderUrl()));
        requestBuilder.into(new DanMuImageTarget(this, iv_user_icon));


        tv_vip_level.setText(danmu.getVipLevel());
        tv_username.setText(danmu.getUserName());
        tv_content.setText(danmu.getContent());
        Logger.d("danmu.getSignDynamicImg():"+danmu.getSignDynamicImg());
        Glide.with(getContext()).load(danmu.getSignDynamicImg()).into(iv_lable);

        //add danmu view
        contentView.measure(0, 0);
        synchronized (queue) {
            queue.offerLast(contentView);
        }
    }

    public boolean topAligned;
    public int lineCount;
    public int topGravity = Gravity.CENTER_VERTICAL;

    public void setTopGravity(int topGravity) {
        this.topGravity = topGravity;
    }
    /**
     * Top margins already handed out in row mode; the loop above checks them before reusing a row.
     */
    public Set<Integer> usedMargins = new HashSet<>();
    /**
     * Pixel gap used in place of a zero top margin, and left above the bottom when a margin is
     * clamped.
     */
    public int spacing = 10;

    /**
     * A zero width or height means setWidth/setHeight has not supplied it. The first poll then
     * waits for the next global layout, where the view's size minus padding fills in whichever
     * field is still zero.
     */
    public void start(boolean topAligned) {
        this.topAligned = topAligned;
        if(width==0||height==0){
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the size is read and the poll started only on the first
                    // layout pass.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(width==0){
                        width = getWidth()-getPaddingLeft()-getPaddingRight();
                    }
                    if(height==0){
                        height = getHeight()-getPaddingTop()-getPaddingBottom();
                    }
                    // displaying is only set after an item has been shown. Until then only the first
                    // start call sends the first poll message.
                    if(!displaying && !polling){
                        polling = true;
                        queryHandler.sendEmptyMessage(0);
                    }

                }
            });
        }else{
            // Both sizes are already known, so polling can start without waiting for layout.
            if(!displaying && !polling){
                polling = true;
                queryHandler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * A nonzero width set before start is kept instead of the laid-out width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The room is gone: the query thread quits, dropping its pending poll. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        queryHandler.getLooper().quit();
    }
    
}
