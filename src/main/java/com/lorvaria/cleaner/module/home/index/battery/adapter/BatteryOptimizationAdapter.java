package com.lorvaria.cleaner.module.home.index.battery.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.cleanupexpert.R;
import com.lorvaria.cleaner.module.home.index.data.BatteryOptimizationBean;

import java.util.List;

import unnamed.DimensionUtils;
import unnamed.StringDecoder;

/**
 *  电池优化adapter
 */
public class BatteryOptimizationAdapter extends BaseQuickAdapter {

    public FinishCallback finishListener;
    public int slideDistance;
    public float collapsedHeight;

    public BatteryOptimizationAdapter(@Nullable List<BatteryOptimizationBean> data) {
        super(R.layout.item_battery_optimization_layout, data);
        slideDistance = ScreenUtils.getScreenWidth();
        collapsedHeight = DimensionUtils.getDimension(R.dimen.cpt_72dp);
    }

    public void animateItem(final BaseViewHolder viewHolder, BatteryOptimizationBean item) {
        viewHolder.setIsRecyclable(false);
        viewHolder.setImageResource(R.id.iv_ic, item.getIcon());
        viewHolder.setText(R.id.tv_title, item.getTitle());
        viewHolder.setText(R.id.tv_sub_title, item.getSubTitle());
        final ImageView progressView = viewHolder.getView(R.id.iv_progress);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, StringDecoder.decode(""), 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500 + viewHolder.getAdapterPosition() * 100);
        animator.setRepeatCount(4);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressView.setImageResource(R.drawable.ic_circle);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(viewHolder.itemView, StringDecoder.decode(""), 0, -slideDistance);
                        slideAnimator.setInterpolator(new LinearInterpolator());
                        slideAnimator.setDuration(500);
                        slideAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                final ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                                ValueAnimator animator = new ValueAnimator();
                                animator.setDuration(150);
                                animator.setFloatValues(collapsedHeight, 0);
                                animator.addUpdateListener(updated -> {
                                    layoutParams.height = ((Float) updated.getAnimatedValue()).intValue();
                                    viewHolder.itemView.setLayoutParams(layoutParams);
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                });
                                animator.start();
                                if (viewHolder.getAdapterPosition() + 1 == getData().size() && finishListener != null) {
                                    finishListener.callback();
                                }
                                for (int i = 0; i < 10; i++) {
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        });
                        slideAnimator.start();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, 100);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        animator.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        animateItem(helper, (BatteryOptimizationBean) item);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setFinishListener(FinishCallback listener) {
        this.finishListener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public interface FinishCallback {
        void callback();
    }
}
