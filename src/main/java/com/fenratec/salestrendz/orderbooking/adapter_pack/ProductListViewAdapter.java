/*
 * Drives the order-booking product list. Each row shows one product with its first variant's name,
 * HSN, SKU, image, variant count, discount badge and stock, and lets the user select it into the
 * cart and edit its units, cases and selling price. Rows are built from arraylist, a working copy
 * of the list passed in, and filter can put that original list back. Selection changes go through
 * addtoCard to the activity's static productCardClass, while quantity and price edits are written
 * into the variant model and pushed with cardProductCount.UpdateRecords. The flags
 * saleingPriceFlag, firstTimeFlag and ontouchSelling belong to the adapter, not to a row, so every
 * row's listeners read and write the same values.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Custom.DownloadTask;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.ProductDetailsActivity;
import com.fenratec.salestrendz.ProductVariantDetailsActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses two view types, a product row and a loading row. The loading row is not a separate list
 * entry: it takes over the last position while isLoaderVisible is set.
 */
public class ProductListViewAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Scratch buffer used only inside filter to assemble the next contents of arraylist.
     */
    ArrayList<Model_OW_PRODUCT> Searchmodels = new ArrayList<>();
    /**
     * True until the first bound product whose first variant has a price list. At that point
     * priceList_id is taken from it and the activity's product count is refreshed, once for the
     * adapter's lifetime.
     */
    boolean p_cnt=true;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set to a row's position when its checkbox toggles a single product, and reset to -1 at the
     * end of addtoCard, so it only holds a value during that call.
     */
    int referacePostion = -1;
    SharedPreferences mPRefs;
    /**
     * The same list object the caller passed in, not a copy; filter clears it in one branch, which
     * empties the caller's list too.
     */
    ArrayList<Model_OW_PRODUCT> MainProductLIstmodels;
    /**
     * Rows shown by the adapter; getItemCount, getItemViewType and onBindViewHolder all index into
     * it.
     */
    public List<Model_OW_PRODUCT> arraylist;
    private Context mContext;
    String Cust_id;
    ProductCardClass cardProductCount;
    DatabaseHandler db;
    ProductListActivity productList;
    /**
     * Stays null in this class and is handed to funVariantUI as it is.
     */
    Boolean operationFlag = null;
    /**
     * While true, getItemViewType turns the last position into the loading row.
     */
    public boolean isLoaderVisible = false;
    /**
     * Price-list id of the first variant's first price list, set during the first bind that finds
     * one.
     */
    public int priceList_id;
    /**
     * Set to true by the price buttons and the units buttons, and reset to false whenever a
     * variant is bound. It is passed to Utils.fungetSlabs along with firstTimeFlag and
     * ontouchSelling.
     */
    boolean saleingPriceFlag=false;
    /**
     * Holds the value from the most recently bound variant: false for a selected one and true for
     * an unselected one. It is also passed to Utils.fungetSlabs.
     */
    boolean firstTimeFlag=false;
    /**
     * Set by a touch on a price field and cleared twice in each UpdateTextValues run; passed to
     * Utils.fungetSlabs to report whether the user touched the price.
     */
    boolean ontouchSelling=false;
    /**
     * arraylist gets its own ArrayList holding the same model objects. Clearing or refilling it
     * leaves the caller's list intact, while flags set on a model show in both. The cast of
     * mContext to ProductListActivity throws ClassCastException for any other context, so callers
     * must pass that activity.
     */
    public ProductListViewAdapter(Context mContext, ArrayList<Model_OW_PRODUCT> list, SharedPreferences mSharedPReferences, ProductCardClass cardProductCount, String Cust_id, DatabaseHandler db) {
        this.MainProductLIstmodels = list;
        arraylist = new ArrayList<>();
        arraylist.addAll(MainProductLIstmodels);

        this.mContext = mContext;
        this.mPRefs = mSharedPReferences;
        this.Cust_id = Cust_id;
        this.db = db;
        this.cardProductCount = cardProductCount;
        productList = (ProductListActivity) mContext;
    }

    /**
     * Copies saved cart lines onto matching variants. For each cart entry every product is
     * scanned; within a product, the first variant whose id equals the entry's variant id gets the
     * cart id, unit, case quantity, price, quantity and GST and is marked selected, as is its
     * product. The break leaves only the variant loop, so the same variant id in a later product
     * is matched as well. Work grows as cart entries times products times variants.
     */
    private void funMappingCartListtoAdapterList(List<Model_Add_Cart> mCartListData, List<Model_OW_PRODUCT> arraylist) {
        if (mCartListData != null && arraylist != null) {
            for (Model_Add_Cart model_add_cart : mCartListData) {
                for (int a = 0; a < arraylist.size(); a++) {
                    if (arraylist.get(a).getProd_variants()!=null) {
                        for (int b = 0; b < arraylist.get(a).getProd_variants().size(); b++) {
                            if (arraylist.get(a).getProd_variants().get(b).getProduct_variant_id() == model_add_cart.getVariant_id()) {
                                arraylist.get(a).setSelected(true);
                                arraylist.get(a).getProd_variants().get(b).setSelect(true);
                                arraylist.get(a).getProd_variants().get(b).setCart_id(model_add_cart.getCart_id());
                                arraylist.get(a).getProd_variants().get(b).setSelect_unit(model_add_cart.getUnit());
                                arraylist.get(a).getProd_variants().get(b).setSelect_cases(model_add_cart.getCase_qty());
                                arraylist.get(a).getProd_variants().get(b).setSelect_selling_price((model_add_cart.getPrice()));
                                arraylist.get(a).getProd_variants().get(b).setSelect_qty(model_add_cart.getQty());
                                arraylist.get(a).getProd_variants().get(b).setSelectGST(model_add_cart.getGst());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty cart list returns without touching the rows, so selections already marked
     * stay as they are.
     */
    public void funupdateFromCard(List<Model_Add_Cart> mCartListData) {
        if (mCartListData != null && mCartListData.size() > 0) {
            funMappingCartListtoAdapterList(mCartListData, arraylist);
            notifyDataSetChanged();
        }
    }
    public void addItems(List<Model_OW_PRODUCT> postItems) {
        arraylist.addAll(postItems);

        // arraylist already holds postItems after the first addAll, and this combined list adds
        // them again, so each new product appears at least twice. The final contents and order are
        // whatever Utils.removeDuplicates keeps from that list.
        List<Model_OW_PRODUCT> listWithoutDuplicates = new ArrayList<>();
        listWithoutDuplicates.addAll(this.arraylist);
        listWithoutDuplicates.addAll(postItems);

        this.arraylist.clear();
        this.arraylist.addAll(com.fenratec.salestrendz.Utills.Utils.removeDuplicates(listWithoutDuplicates));
        notifyDataSetChanged();
    }

    /**
     * No placeholder product is appended. The loading row replaces the last entry of arraylist, as
     * getItemViewType shows.
     */
    public void addLoading() {
        isLoaderVisible = true;
        notifyDataSetChanged();
    }

    /**
     * Only clears the flag; the last row turns back into a product row on the next notify call.
     */
    public void removeLoading() {
        isLoaderVisible = false;
    }

    /**
     * arraylist is set in the constructor and never reassigned, so the null branch does not occur.
     * A position out of range throws IndexOutOfBoundsException.
     */
    Model_OW_PRODUCT getItem(int position) {
        return arraylist != null ? arraylist.get(position) : null;
    }

    public void clear(){
        arraylist.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-empty wordsfiltered shows the full list given at construction rather than the filtered
     * entries. An empty one clears MainProductLIstmodels, which is the caller's own list, and
     * leaves the view empty.
     */
    public void filter(List<Model_OW_PRODUCT> wordsfiltered) {
        Searchmodels.clear();
        if (wordsfiltered != null && wordsfiltered.size() > 0) {
            Searchmodels.addAll(MainProductLIstmodels);
        }else {
            MainProductLIstmodels.clear();
            Searchmodels.addAll(wordsfiltered);
        }
        arraylist.clear();
        arraylist.addAll(Searchmodels);
        notifyDataSetChanged();
    }

    /**
     * Loading rows use item_loading and product rows use row_view_ow_book_order, both inflated
     * against parent without attaching.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:

                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_view_ow_book_order, parent, false));
            // getItemViewType only returns the two constants, so it never leads here. This branch
            // inflates with no parent, so the root's layout parameters from the XML are ignored.
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_view_ow_book_order, null);
                return new ViewHolder(view);
        }
    }

    /**
     * Example: with 10 products and the loader on, position 9 is the loading row and positions 0
     * to 8 are products.
     */
    @Override
    public int getItemViewType(int position) {
        return (isLoaderVisible && position == arraylist.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    /**
     * Only product rows are filled; a loading row, or a product with no variants, keeps the
     * layout's defaults. Every variant-dependent value on the row comes from the first variant.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holderbase, final int position) {
        if (holderbase instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holderbase;
            final Model_OW_PRODUCT model = arraylist.get(position);
            if (model.getProd_variants() != null && model.getProd_variants().size() > 0) {
                //get price list ID
                if (p_cnt){
                    if (model.getProd_variants().get(0).getProduct_priceLists()!=null && model.getProd_variants()
                            .get(0).getProduct_priceLists().size() > 0){
                        if (mContext instanceof ProductListActivity){
                            priceList_id =  model.getProd_variants().get(0).getProduct_priceLists()
                                    .get(0).getPp_pricelist_id();
                       ((ProductListActivity)mContext).UpdateProductCnt();
                        p_cnt=false;
                        }
                    }
                }

                holder.txt_name.setText(model.getProduct_name());
                // INVISIBLE rather than GONE keeps the HSN line's space, so the row height does
                // not change.
                if (model.getProd_variants().get(0).getHsn() != null && !model.getProd_variants().get(0).getHsn().isEmpty()) {
                    holder.txt_hsn.setText("HSN: " + model.getProd_variants().get(0).getHsn());
                    holder.txt_hsn.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_hsn.setVisibility(View.INVISIBLE);
                }
                holder.txt_name.setSelected(true);
                holder.txt_sku.setText("SKU: " + (model.getProd_variants().get(0).getSku()));

                String image_string;
                String[] mrp_list;

                // Images come as one comma-separated string. The product's own string wins, then
                // the first variant's, and otherwise the default box image is shown.
                if (model.getImages_string() != null && !model.getImages_string().isEmpty()) {
                    image_string = model.getImages_string();
                    // A string of length 1 is wrapped as it is; longer strings are split. For
                    // example, "a.jpg,b.jpg" gives two entries, and only the first is displayed.
                    if(model.getImages_string().length()>1){
                        mrp_list = model.getImages_string().split(",");
                    }else{
                        mrp_list = new String[]{model.getImages_string()};
                    }
                } else if (model.getProd_variants() != null && (model.getProd_variants().size() > 0 && (model.getProd_variants().get(0).getImages_string() != null && !model.getProd_variants().get(0).getImages_string().isEmpty()))) {
                    image_string = model.getProd_variants().get(0).getImages_string();
                    if(model.getProd_variants().get(0).getImages_string().length()>1) {
                        mrp_list = model.getProd_variants().get(0).getImages_string().split(",");
                    }else{
                        mrp_list = new String[]{model.getProd_variants().get(0).getImages_string()};
                    }
                } else {
                    holder.img_product.setImageDrawable(mContext.getResources().getDrawable(R.drawable.defalut_box));
                    mrp_list = null;
                    image_string = "";
                }

                if (image_string != null && !image_string.isEmpty()) {
                    if (mrp_list != null && mrp_list.length != 0 && mrp_list[0] != null) {
                        // Picasso shows the placeholder until the first URL loads; tapping the
                        // image hands that same URL to DownloadTask.
                        Picasso.with(mContext).load(mrp_list[0]).placeholder(R.drawable.defalut_box).into(holder.img_product);
                        final String[] finalV = mrp_list;
                        holder.img_product.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalV.length != 0) {
                                    new DownloadTask(mContext, finalV[0]);
                                }
                            }
                        });
                    } else {
                        holder.img_product.setImageDrawable(mContext.getResources().getDrawable(R.drawable.defalut_box));
                    }
                } else {
                    holder.img_product.setImageDrawable(mContext.getResources().getDrawable(R.drawable.defalut_box));
                }

                holder.txt_variant_cnt.setText("Variants: " + String.valueOf(model.getProd_variants() != null ? model.getProd_variants().size() : 0));

                // The badge appears only when the first variant's first price list has a saved
                // percentage above zero; for example, 12 shows "12 % OFF".
                if (model.getProd_variants() != null && (model.getProd_variants().size() > 0 &&
                        (model.getProd_variants().get(0).getProduct_priceLists() != null && model.getProd_variants()
                                .get(0).getProduct_priceLists().size() > 0)) && (model.getProd_variants()
                        .get(0).getProduct_priceLists().get(0).getSaved_percentage()) > 0) {
                    holder.tv_discount_percentage.setText(model.getProd_variants().get(0).getProduct_priceLists()
                            .get(0).getSaved_percentage() + " % OFF");
                    holder.tv_discount_percentage.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_discount_percentage.setVisibility(View.GONE);
                }


                holder.txt_units.setText(model.getProd_variants().get(0).getSup_units() + " " + String.valueOf(model.getProd_variants().get(0)) != null && (model.getProd_variants().get(0).getUom_name() == "SAFE_PARCELABLE_NULL_STRING" && !model.getProd_variants().get(0).getUom_name().equalsIgnoreCase("")) ? model.getProd_variants().get(0).getUom_name() : " Units");
                holder.txt_cases.setText(model.getProd_variants().get(0).getSup_cases() + " cases");
                // Hands the activity's assigned supplier id, the first variant, and the units and
                // cases views to the database handler, after the default texts above are set.
                db.getInvertoryOnProductList(productList.asign_sup_id, model.getProd_variants().get(0), holder.txt_units, holder.txt_cases);
                // Falls back to " Units" when the unit name is null or empty.
                holder.tv_unit_title.setText(String.valueOf(model.getProd_variants().get(0).getUom_name() != null && !model.getProd_variants().get(0).getUom_name().equalsIgnoreCase("")
                        ? model.getProd_variants().get(0).getUom_name() : " Units"));

                // Tapping the variant box opens the activity's variant panel for this product in
                // place of the category filter.
                if (mContext instanceof ProductListActivity) {
                    holder.rel_variante_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ProductListActivity) mContext).rel_product_variant.setVisibility(View.VISIBLE);
                            ((ProductListActivity) mContext).rl_category_filter.setVisibility(View.GONE);
                            ((ProductListActivity) mContext).funVariantDataset(model, holder.img_product, holder.tv_discount_percentage);
                        }
                    });
                }
                // Sets the selection colour, price line, quantity controls and detail navigation
                // before the checkbox listener is attached.
                setClickView(holder, model);
                holder.ck1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a multi-variant product only unchecking acts. Every variant is
                        // deselected and passed to addtoCard, which deletes it from the cart and
                        // shows one toast per variant; checking the box here does nothing.
                        if (model.getType()!=null && model.getType().equalsIgnoreCase("Variant") && model.getProd_variants().size()>1){
                            if (!holder.ck1.isChecked()){
                                for (Model_OW_Product_Variants variants:model.getProd_variants()){
                                    variants.setSelect(false);
                                    setClickView(holder, model);
                                    addtoCard(variants,model);
                                }
                            }

                        } else {
                            // For a single product, the product flag and the first variant's flag
                            // are flipped separately. The row is then redrawn and addtoCard adds,
                            // updates or deletes that variant. The fly animation runs only when
                            // the product became selected.
                            model.setSelected(!model.getSelected());
                            model.getProd_variants().get(0).setSelect(!model.getProd_variants().get(0).getSelect());
                            referacePostion = position;
                            setClickView(holder, model);
                            addtoCard(model.getProd_variants().get(0),model);
                            if (model.getSelected()) {
                                ((ProductListActivity) mContext).makeFlyAnimation(holder.img_product);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    /**
     * Two layouts share one row. Products whose type is set, is not "Product", and have more than
     * one variant get a summary line and open ProductVariantDetailsActivity. All others show the
     * inline quantity and price controls and open ProductDetailsActivity. Both price lines read
     * the first variant's first price list, so every product needs at least one entry there. Both
     * detail screens are started with request code 1, and the list activity finishes itself when
     * it was opened with an order_id extra.
     */
    private void setClickView(final ViewHolder holder, final Model_OW_PRODUCT model) {
        // Selected rows use dark_light_analytic as background; others are white.
        holder.Main_linear.setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), model.getSelected() ? R.color.dark_light_analytic : android.R.color.white));
        holder.tv_mrp_title.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP"));
        if (model.getType()!=null && !model.getType().equalsIgnoreCase("Product") && model.getProd_variants().size()>1){
            holder.txt_variant_price.setText("Selling Price : "+String.format("%.2f",model.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_price())+" | "+mPRefs.getString("PREF_PRODUCT_MRP", "MRP ")+" : " + model.getMrp());
            holder.txt_hsn.setVisibility(View.GONE);
            holder.txt_sku.setVisibility(View.GONE);
            holder.ck1.setVisibility(View.GONE);
            if (model.getSelected()) {
                holder.ck1.setEnabled(true);
                holder.ck1.setChecked(true);
                holder.linear_normal.setVisibility(View.GONE);
            } else {
                holder.ck1.setEnabled(true);
                holder.ck1.setChecked(false);
                holder.linear_normal.setVisibility(View.GONE);
            }
            // Starts the variant detail screen with the product, the customer id, the activity's
            // user id and user type extras, and its hashMap.
            holder.rel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard((Activity) (mContext));
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, ProductVariantDetailsActivity.class).putExtra("modelData", model).putExtra("Cust_id", Cust_id).putExtra("user_id", ((ProductListActivity) mContext).getIntent().getStringExtra("user_id")).putExtra("user_type", ((ProductListActivity) mContext).getIntent().getStringExtra("user_type")).putExtra("map", ((ProductListActivity) mContext).hashMap).putExtra("ptype", "Variant"), 1);
                    if (((Activity) mContext).getIntent().hasExtra("order_id")) {
                        ((ProductListActivity) (mContext)).finish();
                    }
                }
            });
        }else{
            // Same price summary format as the variant branch, but this branch hides the variant
            // box and shows linear_normal with the inline controls.
            holder.txt_variant_price.setText("Selling Price : "+String.format("%.2f",model.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_price())+" | "+mPRefs.getString("PREF_PRODUCT_MRP", "MRP")+" : " + model.getMrp());
            holder.rel_variante_box.setVisibility(View.GONE);
            holder.linear_normal.setVisibility(View.VISIBLE);
            if (model.getSelected()) {
                holder.ck1.setEnabled(true);
                holder.ck1.setChecked(true);
                holder.dotpreviewsdetails.setVisibility(View.VISIBLE);
                holder.ll_qty.setVisibility(View.VISIBLE);
                holder.ll_selling_price.setVisibility(View.VISIBLE);
                holder.ll_order_qty.setVisibility(View.VISIBLE);
                holder.txt_not_available.setVisibility(View.GONE);
                // The stored selling price wins when it is above zero. Otherwise the price-list
                // price is stored on the product and shown; for example, a stored 0 with a list
                // price of 45.5 shows "45.50".
                if(model.getSelect_product_selling_product_price()!=null && model.getSelect_product_selling_product_price()!=0 && model.getSelect_product_selling_product_price()>0) {
                    holder.txt_selling_price.setText(String.format("%.2f",model.getSelect_product_selling_product_price()));
                }else{
                    model.setSelect_product_selling_product_price(model.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_price());
                    holder.txt_selling_price.setText(String.format("%.2f",model.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_price()));
                }
                // funVariantUI runs right after and rewrites the MRP, units and cases fields from
                // each variant, so these three values are replaced.
                holder.txt_mrp_price.setText(String.valueOf(model.getPrice()));
                holder.txt_cases_qty.setText(String.valueOf(model.getProd_variants().get(0).getSelect_cases()));
                holder.txt_units_qty.setText(String.valueOf(model.getProd_variants().get(0).getSelect_unit()));
                funVariantUI(holder, model, operationFlag);
            } else {
                // An unselected product hides the quantity, price and details controls; name,
                // image and price line stay.
                holder.ck1.setEnabled(true);
                holder.ck1.setChecked(false);
                holder.ll_qty.setVisibility(View.GONE);
                holder.dotpreviewsdetails.setVisibility(View.GONE);
                holder.ll_order_qty.setVisibility(View.GONE);
                holder.ll_selling_price.setVisibility(View.GONE);
            }
            // Same extras as the variant screen, but with ptype set to Product.
            holder.rel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard((Activity) (mContext));
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, ProductDetailsActivity.class).putExtra("modelData", model).putExtra("Cust_id",Cust_id).putExtra("user_id", ((ProductListActivity) mContext).getIntent().getStringExtra("user_id")).putExtra("user_type", ((ProductListActivity) mContext).getIntent().getStringExtra("user_type")).putExtra("map", ((ProductListActivity) mContext).hashMap).putExtra("ptype", "Product"), 1);
                    if (((Activity) mContext).getIntent().hasExtra("order_id")) {
                            ((ProductListActivity) (mContext)).finish();
                        }
                    }
            });

        }
    }

    /**
     * Copies the product's selection onto each variant and then runs UpdateTextValues for it. When
     * a first price list exists, its price and qty_in_cases are used; otherwise the variant's own
     * price and unit_per_cases are used. Whether slabs exist on the first price-list master
     * decides if true with the slab list, or false with null, is passed.
     */
    public void funVariantUI(ViewHolder holder, Model_OW_PRODUCT model, Boolean flagOpration) {
        // Every variant writes into the same holder views. Each pass replaces the TextWatchers
        // and the click listeners, so the last variant's handlers win.
        for (final Model_OW_Product_Variants vModel : model.getProd_variants()) {
            vModel.setSelect(model.getSelected());
            if (vModel.getProduct_priceLists() != null && vModel.getProduct_priceLists().size() > 0) {
                if (vModel.getProduct_priceLists().get(0).getProduct_priceList_masters() != null && vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().size() > 0) {
                    if (vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs() != null && vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs().size() > 0) {
                        final Model_OW_Product_PriceList_Master pricTiemstamp = vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0);
                        if (pricTiemstamp.getPriceLIst_slabs() != null && pricTiemstamp.getPriceLIst_slabs().size() > 0) {
                            UpdateTextValues(vModel.getProduct_priceLists().get(0).getPp_price().toString(), vModel.getMrp(), vModel, true,
                                    vModel.getProduct_priceLists().get(0).getQty_in_cases(), pricTiemstamp.getPriceLIst_slabs(), holder,model);
                        }
                    } else {
                        UpdateTextValues(vModel.getProduct_priceLists().get(0).getPp_price().toString(), vModel.getMrp(), vModel, false,
                                vModel.getProduct_priceLists().get(0).getQty_in_cases(), null, holder,model);
                    }
                } else {
                    UpdateTextValues(vModel.getProduct_priceLists().get(0).getPp_price().toString(), vModel.getMrp(), vModel, false,
                            vModel.getProduct_priceLists().get(0).getQty_in_cases(), null, holder,model);
                }
            } else {
                UpdateTextValues(vModel.getPrice().toString(), vModel.getMrp(), vModel, false,
                        vModel.getUnit_per_cases(), null, holder,model);
            }

        }

    }

    /**
     * A selected variant whose cart id the cart already knows is updated; any other selected
     * variant is added. A deselected variant is deleted. These writes use the activity's static
     * productCardClass, not the cardProductCount field the watchers use. cnt is set only by the
     * add and delete calls, then copied to the activity's count field and both item labels.
     */
    private void addtoCard(Model_OW_Product_Variants vModel, Model_OW_PRODUCT modelData) {
        int cnt=0;
        if (vModel.getSelect()){
               if (ProductListActivity.productCardClass.funCheckCardID(vModel.getCart_id())){
                        ProductListActivity.productCardClass.UpdateRecords(vModel,modelData);
                       Toast.makeText(mContext, "Product updated", Toast.LENGTH_SHORT).show();
               }else{
                        cnt=ProductListActivity.productCardClass.funAddvariantCard(vModel, Cust_id);
                        Toast.makeText(mContext, "Product added "+cnt, Toast.LENGTH_SHORT).show();

               }
        }else{
            cnt=ProductListActivity.productCardClass.funDeletedvariantCard(vModel,Cust_id);
            Toast.makeText(mContext, "Product Deleted ", Toast.LENGTH_SHORT).show();
        }
        TextView mtv_MainSubtotal = productList.mtv_MainSubtotal;
        productList.cardProductCount = cnt;
        productList.mtv_MainSubtotal.setText(String.valueOf(cnt) + " Item");
        mtv_MainSubtotal.setText(String.valueOf(cnt) + " Item");
        productList.tv_carviewcount.setText(String.valueOf(cnt)+" Items");
        referacePostion=-1;
    }
    /**
     * Binds one variant into the row's shared editors and buttons. Fresh watchers are attached
     * first and the model and fields are seeded afterwards, so the setText calls that seed them
     * run the new watchers once during binding. Units, cases and price edits are all written into
     * vModel and pushed through cardProductCount.UpdateRecords.
     */
    private void UpdateTextValues( final String pPrice, double mrp,final Model_OW_Product_Variants vModel,final Boolean slabApplied,
                                   final int unit_in_one_case, List<Model_OW_PriceLIst_Slabs> priceLIst_slabses, final ViewHolder holder, final Model_OW_PRODUCT modelData) {
        ontouchSelling = false;
        final TextView txt_pselling_price_plus = holder.txt_pselling_price_plus;
        final TextView vari_txt_selling_price = holder.txt_selling_price;
        final TextView txt_selling_price_minus = holder.txt_selling_price_minus;
        final TextView txt_mrp_price = holder.txt_mrp_price;
        final TextView txt_cases_minus = holder.txt_cases_minus;
        final TextView txt_cases_qty = holder.txt_cases_qty;
        final TextView txt_cases_plus = holder.txt_cases_plus;
        final TextView txt_units_minus = holder.txt_units_minus;
        final TextView txt_units_qty = holder.txt_units_qty;
        final TextView txt_units_plus = holder.txt_units_plus;
        holder.dotpreviewsdetails.setVisibility(View.VISIBLE);


        final TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as 0; any other text goes through Integer.parseInt, so the
                // field must hold digits only.
                int value = 0;
                if (!editable.toString().isEmpty() && editable != null && !editable.equals(0) && !editable.equals(0.0)) {
                    value = Integer.parseInt(editable.toString());
                } else if (editable.toString().isEmpty()) {
                    value = 0;
                } else {
                    value = 0;
                }
                vModel.setSelect_unit(value);
                // Total quantity is cases times units per case plus loose units; for example, 2
                // cases of 12 and 5 units give 29.
                vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                // Rewriting the price field fires the price watcher, which recomputes the price
                // through Utils.fungetSlabs for the new quantity before the record update below.
                vari_txt_selling_price.setText(String.format("%.2f" , vModel.getSelect_selling_price()));
                cardProductCount.UpdateRecords(vModel, modelData);
            }
        };

        // Works like the units watcher, but the parsed value becomes the case count.
        final TextWatcher tw3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int valu = 0;
                if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
                    valu = Integer.parseInt(s.toString());
                } else if (s.toString().isEmpty()) {
                    valu = 0;
                } else {
                    valu = 0;

                }
                vModel.setSelect_cases(valu);
                vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                vari_txt_selling_price.setText(String.format("%.2f" , vModel.getSelect_selling_price()));
                cardProductCount.UpdateRecords(vModel, modelData);
            }
        };


        // Removing the watchers stored on the holder before adding new ones keeps one watcher per
        // field across rebinds. The holder fields record which watchers to remove next time.
        txt_units_qty.removeTextChangedListener(holder.unitsWatcher);
        txt_cases_qty.removeTextChangedListener(holder.casesWatcher);
        holder.unitsWatcher = tw;
        holder.casesWatcher = tw3;
        txt_units_qty.addTextChangedListener(tw);
        txt_cases_qty.addTextChangedListener(tw3);


        // Returns false so the field still takes focus and shows the cursor; the flag only notes
        // that the user touched it.
        vari_txt_selling_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ontouchSelling = true;
                return false;
            }
        });

        // Same replace-then-add pattern as the quantity watchers.
        vari_txt_selling_price.removeTextChangedListener(holder.priceWatcher);
        vari_txt_selling_price.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Double Selling_price = 0.0;
                // Empty text is ignored, and the stored price stays as it was.
                if (!s.toString().isEmpty()) {
                    // Reads the field's text rather than s, and passes the adapter-wide flags as
                    // they stand at that moment.
                    Selling_price = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, ontouchSelling,db);
                    vModel.setSelect_selling_price(Double.valueOf(Selling_price));
                    cardProductCount.UpdateRecords(vModel, modelData);
                    // The discount badge is recomputed from the chosen price, the first price
                    // list's MRP and the quantity; then the scheme views are refreshed.
                    if (vModel.getProduct_priceLists() != null && vModel.getProduct_priceLists().size() > 0) {
                        Utils.getPercentageDiscountproductList(holder.tv_discount_percentage,vModel.getSelect_selling_price(),vModel.getProduct_priceLists().get(0).getPp_mrp(),vModel.getSelect_qty(),mPRefs,null,null,vModel);
                    }
                    Utils.setSecheme(modelData,vModel,holder.linear_scheme,holder.tv_scheme_one,holder.tv_scheme_two);
                }
            }
        });


        // Both flags are reset before the seeding below. The price watcher fired by those setText
        // calls therefore sees ontouchSelling false, and firstTimeFlag false for a selected
        // variant but true for an unselected one.
        firstTimeFlag = false;

        ontouchSelling = false;

        // A selected variant keeps its stored price when that price is above zero, otherwise it
        // takes the variant's price; its saved units and cases are shown.
        if (vModel.getSelect()) {
            firstTimeFlag = false;
            saleingPriceFlag = false;
            if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() > 0) {
                System.out.println("Values Nolan in if contion " + vModel.getSelect_selling_price());
                System.out.println("Values Nolan in if contion " + pPrice);
                System.out.println("Values Nolan in if contion " + vModel.getPrice());
            } else {
                System.out.println("Values Nolan in else contion " + vModel.getSelect_selling_price());
                System.out.println("Values Nolan in else contion " + pPrice);
                System.out.println("Values Nolan in else contion " + vModel.getPrice());

                vModel.setSelect_selling_price(vModel.getPrice());
            }
            txt_mrp_price.setText(String.valueOf(mrp));

            txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));

        } else {
            // An unselected variant starts at the minimum quantity in units with no cases. Its
            // price comes from pPrice unless that is null, empty, "null" or zero; for example,
            // "120.0" gives 120.0, while "0.0" falls back to the variant's price.
            firstTimeFlag = true;
            saleingPriceFlag = false;
            vModel.setSelect_unit(vModel.getMin_qty());
            vModel.setSelect_cases(0);
            vModel.setSelect_qty(vModel.getMin_qty());

            if (pPrice == null || pPrice.isEmpty() || pPrice.equalsIgnoreCase("null") || Double.valueOf(pPrice) == 0.0 || Double.valueOf(pPrice) == 0.0 ) {
                vModel.setSelect_selling_price(vModel.getPrice());
            }else{
                vModel.setSelect_selling_price(Double.valueOf(pPrice));
            }
            txt_mrp_price.setText(String.valueOf(mrp));
            txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));

        }
        // Runs after the defaults above, so Utils receives the seeded cases and units.
        Utils.setProductCasesUnitZero(vModel,mPRefs);

        // A missing key reads as 0, which is not in the list below, so the price field is
        // disabled.
        int UserId = mPRefs.getInt("USER_TYPE_ID", 0);

        // Only these user types may edit the selling price
        if (UserId == 3 || UserId == 8  || UserId == 1 || UserId == 2 || UserId == 4) {
            // Adds 1 and truncates: 120.75 becomes 121, which goes through Utils.fungetSlabs
            // before being stored. Without a positive stored price, the variant's price plus 1,
            // truncated, is stored directly. Writing the field then fires the price watcher, which
            // runs fungetSlabs again.
            txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0.0 && vModel.getSelect_selling_price() > 0) {
                        saleingPriceFlag = true;
                        int cout = (int) (vModel.getSelect_selling_price() + 1);
                        Log.d("select price Values ", String.valueOf(cout));
                        Double Selling_price = Utils.fungetSlabs(vModel, saleingPriceFlag, String.valueOf(cout), firstTimeFlag, ontouchSelling,db);
                        vModel.setSelect_selling_price(Selling_price);
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                    } else {
                        saleingPriceFlag = true;
                        int cout = (int) (vModel.getPrice() + 1);
                        Log.d("PRice Values ", String.valueOf(cout));
                        vModel.setSelect_selling_price((double) cout);
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                    }
                    cardProductCount.UpdateRecords(vModel, modelData);
                    Log.d("After PRice Values ", String.valueOf(vModel.getSelect_selling_price()));
                }
            });

            // Subtracts 1 and truncates, so 120.75 becomes 119. Without a positive stored price it
            // acts only when the variant's price is above zero; a price of 0.5 gives (int)(-0.5) =
            // 0, stored as 0.0.
            txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0.0 && vModel.getSelect_selling_price() > 0) {
                        saleingPriceFlag = true;
                        int cout = (int) (vModel.getSelect_selling_price() - 1);
                        Log.d("select price Values ", String.valueOf(cout));
                        Double Selling_price = Utils.fungetSlabs(vModel, saleingPriceFlag, String.valueOf(cout), firstTimeFlag, ontouchSelling,db);
                        vModel.setSelect_selling_price(Selling_price);
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                    } else {
                        saleingPriceFlag = true;
                        if (vModel.getPrice() > 0) {
                            int cout = (int) (vModel.getPrice() - 1);
                            Log.d("PRice Values ", String.valueOf(cout));
                            vModel.setSelect_selling_price((double) cout);
                            vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                        }
                    }
                    cardProductCount.UpdateRecords(vModel, modelData);
                }
            });
        } else {
            // Other user types get a disabled price field, and this call attaches no listeners to
            // their price buttons.
            vari_txt_selling_price.setEnabled(false);
        }

        final TextView vari_txt_units_qty = txt_units_qty;
        // Units cap at 99999. The select_qty step here is followed by rewriting the units field,
        // which runs the units watcher and recomputes select_qty from cases and units. For
        // example, 1 case of 12 with 3 units becomes 4 units and a total of 16.
        txt_units_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vModel.getSelect_unit() < 99999) {
                    vModel.setSelect_unit(vModel.getSelect_unit() + 1);
                    saleingPriceFlag = true;
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText("" + vModel.getSelect_unit());
                    } else {
                        saleingPriceFlag = true;
                        if (vModel.getSelect_qty() < 99999) {
                            vModel.setSelect_qty(vModel.getSelect_qty() + 1);
                        }
                        vari_txt_units_qty.setText("" + vModel.getSelect_unit());
                    }


                }
            }
        });

        // Units never go below 0 here, and a product with no cases cannot reach 0 units. For
        // example, 1 unit and 0 cases becomes 0 and is reset to 1, so the line keeps at least one
        // unit. With units at 0 and cases above 0, the button does nothing.
        txt_units_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vModel.getSelect_unit() > 0) {
                    saleingPriceFlag = true;
                    vModel.setSelect_unit(vModel.getSelect_unit() - 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        saleingPriceFlag = true;
                        if (vModel.getSelect_qty() > 0) {
                            vModel.setSelect_qty(vModel.getSelect_qty() - 1);
                        }
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    }

                }
            }
        });
        final TextView vari_txt_cases_qty = txt_cases_qty;
        // Cases cap at 999999 and step select_qty by unit_in_one_case, which may come from the
        // price list's qty_in_cases. Rewriting the cases field then runs the cases watcher, which
        // recomputes select_qty with getUnit_per_cases instead.
        txt_cases_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vModel.getSelect_cases() < 999999) {
                    vModel.setSelect_cases(vModel.getSelect_cases() + 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vModel.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() < 999999) {
                            vModel.setSelect_qty(vModel.getSelect_qty() + unit_in_one_case);
                        }
                    }
                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });

        // Going from 1 case and 0 units to 0 cases sets 1 unit, so the total never falls to zero.
        // The units field is written first, so the units watcher computes 0 times units per case
        // plus 1, which is 1.
        txt_cases_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vModel.getSelect_cases() > 0) {
                    vModel.setSelect_cases(vModel.getSelect_cases() - 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vModel.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() > 0) {
                            vModel.setSelect_qty(vModel.getSelect_qty() - unit_in_one_case);
                        }
                    }
                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });
        // Runs last, after every listener is attached, and receives every quantity and price
        // control of the row.
        Utils.setProductCasesUnitDisble(holder.txt_cases_qty, holder.txt_units_qty, mPRefs, mContext, holder.txt_cases_plus, holder.txt_cases_minus, holder.txt_units_plus, holder.txt_units_minus, vModel, db, holder.txt_selling_price, holder.txt_pselling_price_plus, holder.txt_selling_price_minus);

        // The dots icon opens the activity's account view for this variant.
        holder.dotpreviewsdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productList.showAccount(vModel);
            }
        });
    }


    /**
     * Holds the product row's views plus the three watchers last attached, which UpdateTextValues
     * removes before adding replacements.
     */
    public class ViewHolder extends BaseViewHolder{
        TextView txt_name, txt_units, txt_cases;
        CheckBox ck1;
        EditText txt_cases_qty, txt_units_qty, txt_selling_price;
        TextView txt_cases_minus, txt_cases_plus, txt_units_minus, txt_units_plus, txt_pselling_price_plus, txt_selling_price_minus, txt_not_available, txt_mrp_price;
        LinearLayout Main_linear, ll_qty, ll_selling_price, ll_order_qty,linear_normal,ll_cases_qty;
        public RelativeLayout rel_variante,rel_variante_box,linear_scheme;
        ImageView img_product,dotpreviewsdetails;
        TextView txt_variant_price, txt_variant_cnt ;
        public RelativeLayout rel1;
        TextView tv_mrp_title,tv_unit_title,tv_discount_percentage;
        TextView txt_hsn,txt_sku,tv_scheme_one,tv_scheme_two;
        TextWatcher unitsWatcher, casesWatcher, priceWatcher;
        public ViewHolder(View view) {
            super(view);
            txt_sku = (TextView) view.findViewById(R.id.txt_sku);
            linear_scheme=view.findViewById(R.id.linear_scheme);
            dotpreviewsdetails = view.findViewById(R.id.dotpreviewsdetails);
            ll_cases_qty = view.findViewById(R.id.ll_cases_qty);
            tv_scheme_one = view.findViewById(R.id.tv_scheme_one);
            tv_scheme_two=view.findViewById(R.id.tv_scheme_two);
            txt_hsn = (TextView) view.findViewById(R.id.txt_hsn);
            rel1 = (RelativeLayout) view.findViewById(R.id.rel1);
            tv_discount_percentage = view.findViewById(R.id.tv_discount_percentage);
            txt_name = view.findViewById(R.id.txt_title);
            Main_linear = view.findViewById(R.id.llParent);
            txt_units = view.findViewById(R.id.txt_units);
            txt_cases = view.findViewById(R.id.txt_cases);
            tv_unit_title = view.findViewById(R.id.tv_unit_title);
            tv_mrp_title = view.findViewById(R.id.tv_mrp_title);
            txt_cases_minus = view.findViewById(R.id.txt_cases_minus);
            ll_qty = view.findViewById(R.id.ll_qty);
            txt_cases_plus = view.findViewById(R.id.txt_cases_plus);
            txt_units_minus = view.findViewById(R.id.txt_units_minus);
            img_product = view.findViewById(R.id.img_product);
            txt_not_available = view.findViewById(R.id.txt_not_available);
            txt_units_plus = view.findViewById(R.id.txt_units_plus);
            ll_order_qty = view.findViewById(R.id.ll_order_qty);
            txt_cases_qty = view.findViewById(R.id.txt_cases_qty);
            txt_units_qty = view.findViewById(R.id.txt_units_qty);
            ll_selling_price = view.findViewById(R.id.ll_selling_price);
            txt_pselling_price_plus = view.findViewById(R.id.txt_pselling_price_plus);
            txt_selling_price_minus = view.findViewById(R.id.txt_selling_price_minus);
            txt_selling_price = view.findViewById(R.id.txt_selling_price);
            linear_normal=view.findViewById(R.id.linear_normal);
            txt_mrp_price = view.findViewById(R.id.txt_mrp_price);
            rel_variante = view.findViewById(R.id.rel_variante);
            txt_variant_price = view.findViewById(R.id.txt_variant_price);
            txt_variant_cnt = view.findViewById(R.id.txt_variant_cnt);
            rel_variante_box = view.findViewById(R.id.rel_variante_box);
            ck1 = (CheckBox) view.findViewById(R.id.checkBox1);
            // Keeps the holder out of RecyclerView's reuse pool, so listeners and watchers set for
            // one product are not carried over to another position.
            setIsRecyclable(false);
            }


        @Override
        protected void clear() {

        }

    }

    /**
     * Wraps the loading row; onBindViewHolder fills nothing for it.
     */
    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {

        }
    }
}
