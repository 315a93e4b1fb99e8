/*
 * Turns accelerometer changes into horizontal and vertical offsets for a FrameLayout.
 * onSensorChanged compares each new reading with the last accepted x and y readings, keeps only
 * moderate changes, and clamps and scales them by the value set through setDirection.
 */
package com.melvilia.toparcade.ui.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * 根据传感器变化滚动内容的 FrameLayout
 */
public final class DynamicLayout extends FrameLayout implements SensorEventListener, LifecycleObserver {

    public float direction; // 移动方向
    public float lastTimestamp; // 上一时间戳
    public float lastY; // 上一次 y 轴读数
    public float lastX; // 上一次 x 轴读数

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Integer type = null;
        if (event != null && event.sensor != null) {
            type = event.sensor.getType();
        }

        if (type != null && type == Sensor.TYPE_GYROSCOPE) { // 角速度传感器触发
            if (lastTimestamp != 0f) {
                throw null;
            }
            // 一开始的时间戳
            lastTimestamp = event.timestamp;
            return;
        }

        if (type != null && type == Sensor.TYPE_ACCELEROMETER) { // 加速度传感器触发
            float y = event.values[1];
            float x = event.values[0];

            // Zero doubles as "no reading yet", so the first event only fills lastY and the next
            // only fills lastX; comparison starts with the third event, and a real reading of
            // exactly 0 is treated as unset.
            if (lastY == 0.0f) { // 若为第一次触发 则记录当前读数
                lastY = y;
                return;
            }

            if (lastX == 0.0f) { // 若为第一次触发 则记录当前读数
                lastX = x;
                return;
            }

            float deltaX = lastX - x;
            float deltaY = lastY - y;

            float offsetX; // 水平偏移量
            float offsetY; // 竖直偏移量

            // The change must lie strictly between 0.2 and 2; e.g. lastX 3.0 and x 2.5 give deltaX
            // 0.5, and with direction 1, offsetX = 0.5 × 5 = 2.5.
            if (Math.abs(deltaX) > 0.2 && Math.abs(deltaX) < 2f) { // 位于 0.2 ~ 2 之间为有效触发
                offsetX = clampHorizontal(deltaX) * direction * 5f;
            } else {
                offsetX = 0.0f;
            }

            if (Math.abs(deltaY) > 0.2 && Math.abs(deltaY) < 2f) { // 位于 0.2 ~ 2 之间为有效触发
                // Vertical uses factor 2 instead of 5, so the same 0.5 change gives offsetY 1.0
                // with direction 1.
                offsetY = clampVertical(deltaY) * direction * 2f;
            } else {
                offsetY = 0.0f;
            }

            // Readings are stored only after an accepted change, so changes below 0.2 build up
            // against the old value until they pass the threshold. Direction starts at 0, so until
            // setDirection gives a nonzero value both offsets stay 0 and the stored readings do
            // not move.
            if (offsetX != 0.0f) { // 有效触发则记录当前读数
                lastX = x;
            }

            if (offsetY != 0.0f) { // 有效触发则记录当前读数
                lastY = y;
            }

            if (offsetX != 0.0f || offsetY != 0.0f) {
                // mScroller 未初始化
                Intrinsics.throwUninitializedPropertyAccessException("mScroller");
                throw null;
            }
        }
    }

    @Override
    public void computeScroll() {
        // mScroller 未初始化
        Intrinsics.throwUninitializedPropertyAccessException("mScroller");
        throw null;
    }

    /**
     * Keeps the sign and limits the size to 40: 50 gives 40 and -55 gives -40.
     */
    public final float clampHorizontal(float x) {
        float fMaxWidth = 40f; // 最大移动宽度为 40
        return x > 0f ? Math.min(x, fMaxWidth) : Math.max(x, -fMaxWidth);
    }

    public final float clampVertical(float y) {
        float fMaxHeight = 20f; // 最大移动高度为 20
        return y > 0f ? Math.min(y, fMaxHeight) : Math.max(y, -fMaxHeight);
    }

    public final void setDirection(float direction) {
        this.direction = direction;
    }

    protected DynamicLayout() {
        super(null);
    }
}
