/*
 * Shows brands in a RecyclerView, one row per brand with logo, name and a collect switch. Rows are
 * created by BrandViewHolder, which attaches its click listeners once and updates its brand and
 * listener on each bind, so the listeners act on the brand bound last. A tap on the switch goes to
 * the OnBrandCollectListener given at construction.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    private OnBrandCollectListener listener;
    private List<Brand> brands;

    public BrandListAdapter(OnBrandCollectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's, so later
     * changes to the caller's list appear only after another call.
     */
    public void setBrands(List<Brand> brands) {
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        this.brands.clear();
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        holder.bind(brands.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Zero until setBrands is first called.
        return brands == null ? 0 : brands.size();
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        private BumpsImageView imageView;
        private TextView nameView;

        private TextView collectSwitch;
        Brand brand;
        OnBrandCollectListener listener;

        public BrandViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_collect_brand, parent, false));

            imageView = (BumpsImageView) itemView.findViewById(R.id.mImageBrand);
            nameView = (TextView) itemView.findViewById(R.id.mTextViewBrand);
            collectSwitch = (TextView) itemView.findViewById(R.id.mTextViewCollectSwitch);

            // Listeners are attached once per holder and read its fields when clicked.
            itemView.setOnClickListener(new BrandItemClickListener(this));

            collectSwitch.setOnClickListener(new CollectSwitchClickListener(this));
        }

        public void bind(Brand brand, OnBrandCollectListener listener) {
            this.listener = listener;
            this.brand = brand;

            nameView.setText(brand.getBrandName());
            // Logo size in pixels from a dimension resource.
            int width = itemView
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.collect_brand_image_width);

            BumpsImageLoader.displayImageWithSize(brand.logo, imageView, width);

            // Selected state and label both follow brand.collect.
            collectSwitch.setSelected(brand.collect);
            collectSwitch.setText(brand.collect ? R.string.brand_collected : R.string.brand_un_collect);
        }

    }

    /**
     * Receives a brand id and the state the user asked for, not the current one.
     */
    public interface OnBrandCollectListener {
        void onCollectChanged(int brandId, boolean collect);
    }
}
