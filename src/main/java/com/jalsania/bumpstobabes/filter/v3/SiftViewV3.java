/*
 * Full filter panel that shows and edits a FilterEntity: category and brand lists, label grids,
 * in-stock and promotion toggles, and a price range. setFilterEntity hands the entity to a
 * FilterDataManager and asks it to show each section, while the FilterView2 methods here fill the
 * sections from the item lists they are given. resetFilters clears every section in place, and
 * applyPriceRange writes the typed prices back into an entity.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.SwitchConf;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.GroupFilterItem;
import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;
import com.jalsania.bumpstobabes.filter.v2.FilterDataManager;
import com.jalsania.bumpstobabes.filter.v2.SiftCallback;

import java.util.ArrayList;
import java.util.List;

public class SiftViewV3 extends FrameLayout implements FilterDataManager.FilterView2 {
    private SiftV3FilterLinearView categoryFilterView;
    private SiftV3FilterLinearView brandFilterView;

    private LinearLayout labelsContainer;

    private TextView inStockOnlyView;
    private TextView promotionOnlyView;

    private EditText minPriceInput;
    private EditText maxPriceInput;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView confirmAtBottomButton;
    private TextView resetButton;

    /**
     * One handler, built with this view, serves all six buttons and toggles wired in setupViews.
     */
    private View.OnClickListener clickListener = new SiftClickListener(this);

    SiftCallback siftViewListener;
    /**
     * Created in setupViews during construction, so it is set once any constructor returns.
     */
    FilterDataManager presenter;
    /**
     * Built only by setStatusItems when every status item is selectable; it stays null until then,
     * which resetFilters checks.
     */
    FilterSelectionManager itemSelectionController;

    public SiftViewV3(Context context) {
        super(context);
        initViews();
    }

    public SiftViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public SiftViewV3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflation must come before findViews, and findViews before setupViews, which uses the found
     * views.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sift_v3, this, true);

        findViews();
        setupViews();
    }

    private void findViews() {
        this.resetButton = (TextView) findViewById(R.id.mTextViewReset);
        this.confirmAtBottomButton = (TextView) findViewById(R.id.mTextViewConfirmAtBottom);
        this.cancelButton = (TextView) findViewById(R.id.mTextViewCancel);
        this.confirmButton = (TextView) findViewById(R.id.mTextViewConfirm);
        this.inStockOnlyView = (TextView) findViewById(R.id.textViewInStockOnly);
        this.promotionOnlyView = (TextView) findViewById(R.id.textViewPromotionOnly);

        this.minPriceInput = (EditText) findViewById(R.id.editTextMinPrice);
        this.maxPriceInput = (EditText) findViewById(R.id.editTextMaxPrice);

        this.labelsContainer = (LinearLayout) findViewById(R.id.linearLayoutLabels);

        this.categoryFilterView = (SiftV3FilterLinearView) findViewById(R.id.layoutFilterCategory);
        this.brandFilterView = (SiftV3FilterLinearView) findViewById(R.id.layoutFilterBrand);
    }

    private void setupViews() {
        this.categoryFilterView.setName(getResources().getString(R.string.filter_category));
        this.brandFilterView.setName(getResources().getString(R.string.filter_brand));

        this.resetButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.confirmAtBottomButton.setOnClickListener(this.clickListener);
        this.inStockOnlyView.setOnClickListener(this.clickListener);
        this.promotionOnlyView.setOnClickListener(this.clickListener);

        // Built after all views are found and wired, with this panel passed as its view.
        presenter  = new FilterDataManager(this);
    }

    public FilterEntity getFilterEntity() {
        return presenter.getFilterEntity();
    }

    /**
     * The presenter gets the entity before the show calls. A price is written into its field only
     * when positive, so 0, or the -1 that applyPriceRange stores for an empty field, leaves the
     * field's current text as it is.
     */
    public void setFilterEntity(FilterEntity filterEntity) {
        this.presenter.setFilterEntity(filterEntity);
        presenter.showBrands();
        presenter.showCategories();
        presenter.showLabels();
        presenter.showStatus();

        if (filterEntity.maxPrice > 0) {
            maxPriceInput.setText(String.valueOf(filterEntity.maxPrice));
        }
        if (filterEntity.minPrice > 0) {
            minPriceInput.setText(String.valueOf(filterEntity.minPrice));
        }
    }

    public void setSiftViewListener(SiftCallback listener) {
        this.siftViewListener = listener;
    }

    /**
     * A null or empty list hides the brand section; otherwise the items are appended, since
     * addItems only adds rows and never removes earlier ones.
     */
    @Override
    public void setBrandItems(List<FilterItem> items) {
        if (items == null || items.isEmpty()) {
            brandFilterView.setVisibility(GONE);
        } else {
            brandFilterView.setVisibility(VISIBLE);
            brandFilterView.addItems(items);
        }
    }

    @Override
    public void setStatusItems(List<FilterItem> items) {
        // Reads the promotionFilter switch from config, with a new SwitchConf as the default; when
        // the switch is off, the promotion toggle is invisible but keeps its space.
        boolean promotionFilter = ConfigManager.getInstance().getObject("switchConf", SwitchConf.class, new SwitchConf()).promotionFilter;
        promotionOnlyView.setVisibility(promotionFilter ? VISIBLE : INVISIBLE);

        // The selection manager is built only when every item is selectable; three items with one
        // plain item among them leave itemSelectionController as it was, possibly null.
        List<SelectableFilterItem> choices = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) instanceof SelectableFilterItem) {
                choices.add((SelectableFilterItem) items.get(i));
            }
        }
        if (choices.size() == items.size()) {
            List<TextView> choiceViews = new ArrayList<>();
            // The toggle views are passed in-stock first, then promotion.
            choiceViews.add(inStockOnlyView);
            choiceViews.add(promotionOnlyView);

            itemSelectionController = new FilterSelectionManager(choiceViews,choices);
            itemSelectionController.syncSelection();
        }
    }

    @Override
    public void setCategoryItems(List<FilterItem> items) {
        // Same rule as for brands: an empty list hides the section, otherwise rows are appended.
        if (items == null || items.isEmpty()) {
            categoryFilterView.setVisibility(GONE);
        } else {
            categoryFilterView.setVisibility(VISIBLE);
            categoryFilterView.addItems(items);
        }
    }

    @Override
    public void setLabelGroups(List<GroupFilterItem> filterGroups) {
        // Old grids are removed first, so each call replaces the label section instead of adding
        // to it; a null or empty list makes the container INVISIBLE, keeping its space, unlike the
        // GONE used for brands and categories.
        this.labelsContainer.removeAllViews();
        if (filterGroups == null || filterGroups.isEmpty()) {
            this.labelsContainer.setVisibility(INVISIBLE);
        } else {
            this.labelsContainer.setVisibility(VISIBLE);
            for (int i = 0; i < filterGroups.size(); ++i) {
                // Each group becomes one grid built from its children, then named with the group's
                // display name.
                SiftV3FilterGridView grid = new SiftV3FilterGridView(getContext());
                grid.addItems((filterGroups.get(i)).getChildren());
                grid.setName(filterGroups.get(i).getDisplayName());
                labelsContainer.addView(grid);
            }
        }
    }

    @Override
    public void refreshAdapter() {

    }

    /**
     * Clears selections in place without rebuilding any section; the price fields are emptied, so
     * a later applyPriceRange would store -1 for both.
     */
    final void resetFilters() {
        presenter.notifyChanged();
        inStockOnlyView.setSelected(false);
        promotionOnlyView.setSelected(false);
        minPriceInput.setText(null);
        maxPriceInput.setText(null);
        brandFilterView.clearSelection();
        categoryFilterView.clearSelection();
        // Every child must be a SiftV3FilterGridView, which holds while only setLabelGroups adds
        // to labelsContainer.
        for (int i = 0; i < labelsContainer.getChildCount(); i++) {
            ((SiftV3FilterGridView) labelsContainer.getChildAt(i)).clearSelection();
        }
        if(itemSelectionController != null){
            itemSelectionController.clearSelection();
        }
    }

    /**
     * Empty fields become -1, which setFilterEntity skips when filling the fields. When both are
     * filled, the smaller goes to minPrice, so 500 and 100 give minPrice 100 and maxPrice 500.
     * Text that is not a number makes parseDouble throw NumberFormatException.
     */
    void applyPriceRange(FilterEntity filterEntity) {
        Double minPrice = null;
        Double maxPrice = null;
        // TextUtils.isEmpty treats null and zero-length text alike.
        if (!TextUtils.isEmpty(minPriceInput.getText())) {
            minPrice = Double.parseDouble(minPriceInput.getText().toString());
        }

        if (!TextUtils.isEmpty(maxPriceInput.getText())) {
            maxPrice = Double.parseDouble(maxPriceInput.getText().toString());
        }

        if (minPrice != null && maxPrice != null) {
            filterEntity.minPrice = Math.min(minPrice, maxPrice);
            filterEntity.maxPrice = Math.max(minPrice, maxPrice);
        } else {
            filterEntity.minPrice = minPrice != null ? minPrice : -1;
            filterEntity.maxPrice = maxPrice != null ? maxPrice : -1;
        }
    }
}
