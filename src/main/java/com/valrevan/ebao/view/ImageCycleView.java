/*
 * Builds one ImageView and one dot per URL, feeds the ImageViews to a ViewPager through an adapter
 * that reads the shared list, and recolours the dots whenever a page is selected. Auto-advance is
 * a Runnable on a main-looper Handler that reposts itself while mCycling is true. startImageCycle
 * and pushImageCycle set that flag and clear any pending post. Image loading and click handling
 * are both handed to the listener passed to setImageResources.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrevan.ebao.util.DensityUtil;

import java.util.ArrayList;

/**
 * 首页轮播广告：ViewPager 显示图片，底部圆点指示当前页，startImageCycle 后每 {@link #CYCLE_DELAY} 毫秒自动翻页。
 * 图片由调用方在 ImageCycleViewListener.displayImage(url, imageView) 中加载（universal-image-loader），
 * 点击图片回调 onImageClick(位置, imageView)。
 */
public class ImageCycleView extends FrameLayout {

	public static final long CYCLE_DELAY = 3000;

	private static final int DOT_NORMAL = 0x80FFFFFF;
	private static final int DOT_SELECT = 0xFFFFFFFF;

	private ViewPager mViewPager;
	private LinearLayout mDotGroup;
	private final ArrayList<ImageView> mImageViews = new ArrayList<ImageView>();
	private final ArrayList<View> mDots = new ArrayList<View>();
	private ImageCycleViewListener mListener;
	private CycleAdapter mAdapter;
	/**
	 * Bound to the main looper, so the cycle task runs on the UI thread and can move the pager.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Gate for the cycle task; once false, an already-running task stops reposting.
	 */
	private boolean mCycling;

	private final Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (!mCycling) {
				return;
			}
			int count = mImageViews.size();
			// Advances with wrap-around: with 3 images, page 2 goes to 0. With one image or none,
			// the page stays but the task keeps rescheduling.
			if (count > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
			}
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context) {
		super(context);
		init(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mViewPager = new ViewPager(context);
		mAdapter = new CycleAdapter();
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots(position);
			}
		});
		// The dots are added after the pager, so they draw on top of it at the bottom edge.
		addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mDotGroup = new LinearLayout(context);
		mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
		mDotGroup.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);
		lp.bottomMargin = DensityUtil.dip2px(context, 8);
		addView(mDotGroup, lp);
	}

	/**
	 * 设置轮播图片地址（替换原有的），并从第一张开始显示。
	 */
	public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
		mListener = imageCycleViewListener;
		mImageViews.clear();
		mDots.clear();
		mDotGroup.removeAllViews();
		int size = DensityUtil.dip2px(getContext(), 6);
		// A null list leaves no images and no dots.
		for (int i = 0; imageUrlList != null && i < imageUrlList.size(); i++) {
			final int position = i;
			final ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onImageClick(position, iv);
					}
				}
			});
			if (mListener != null) {
				// Images are requested only if a listener is given at this call.
				mListener.displayImage(imageUrlList.get(i), iv);
			}
			mImageViews.add(iv);

			View dot = new View(getContext());
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(DOT_NORMAL);
			dot.setBackgroundDrawable(d);
			LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(size, size);
			dlp.leftMargin = size / 2;
			dlp.rightMargin = size / 2;
			mDotGroup.addView(dot, dlp);
			mDots.add(dot);
		}
		// 只有一张时不显示圆点
		mDotGroup.setVisibility(mDots.size() > 1 ? VISIBLE : GONE);
		// Because getItemPosition returns POSITION_NONE, every page is rebuilt from the new list.
		mAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0, false);
		updateDots(0);
		// Restarts the timer so the first auto-advance after a replacement comes a full delay
		// later.
		if (mCycling) {
			mHandler.removeCallbacks(mCycleTask);
			mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
		}
	}

	private void updateDots(int position) {
		for (int i = 0; i < mDots.size(); i++) {
			((GradientDrawable) mDots.get(i).getBackground()).setColor(i == position ? DOT_SELECT : DOT_NORMAL);
		}
	}

	/** 开始自动轮播 */
	public void startImageCycle() {
		mCycling = true;
		// Removing before posting keeps only one pending task, so repeated starts do not speed up
		// the cycle.
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	/** 暂停自动轮播 */
	public void pushImageCycle() {
		mCycling = false;
		mHandler.removeCallbacks(mCycleTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending task on detach. Cycling resumes only when startImageCycle, or
		// setImageResources while mCycling is true, posts again.
		mHandler.removeCallbacks(mCycleTask);
		super.onDetachedFromWindow();
	}

	private class CycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = mImageViews.get(position);
			// The view may still be attached from an earlier instantiation, so it is detached
			// before being added.
			if (iv.getParent() instanceof ViewGroup) {
				((ViewGroup) iv.getParent()).removeView(iv);
			}
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据替换后全部重建
			return POSITION_NONE;
		}
	}

	/** 轮播图回调 */
	public interface ImageCycleViewListener {
		/** 加载图片到 imageView */
		void displayImage(String imageURL, ImageView imageView);

		/** 点击第 position 张图片 */
		void onImageClick(int position, View imageView);
	}
}
