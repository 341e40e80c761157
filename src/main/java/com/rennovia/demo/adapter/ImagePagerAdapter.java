/*
 * Supplies a ViewPager with one inflated item_image view per drawable id, created when the pager
 * asks for a position and removed when it releases it. The inflated view itself is the key object
 * that instantiateItem returns, which is why isViewFromObject compares by identity and destroyItem
 * casts the key back to a View.
 */
package com.rennovia.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rennovia.demo.R;

/**
 * The home banner slider: one page per drawable id.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private int[] images;

    public ImagePagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to container explicitly below; adding a
        // view that already has a parent would throw.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
        ImageView imageViewMain = view.findViewById(R.id.imageViewMain);
        imageViewMain.setImageResource(images[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
