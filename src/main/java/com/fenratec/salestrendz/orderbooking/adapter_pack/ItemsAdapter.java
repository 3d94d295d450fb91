/*
 * Adapter for the order checkout list: it binds each product in cartList as one row, showing its
 * first variant's name, SKU, HSN, MRP, quantity, selling price and tax rate, plus a second section
 * for sub-dealer orders when that variant has sub-dealers. Checkbox clicks flip the selection
 * flags on the product and its variant and then write or remove cart records through
 * ProductCardClass and DatabaseHandler. Quantity, price and tax edits change the variant model in
 * place, persist it with UpdateRecords and ask the hosting OrderCheckOutActivity to recompute the
 * subtotal. The context must be an OrderCheckOutActivity because rows cast it to reach its views
 * and fields. Work handed to new threads is posted straight back with runOnUiThread, so all model
 * and view changes happen on the main thread. Flags such as saleingPriceFlag, firstTimeFlag and
 * checkisLastPostion are single adapter fields shared by every row.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    public Gson gson = new GsonBuilder().create();
    /**
     * Self-reference assigned in the constructor.
     */
    ItemsAdapter adapter;
    public int priceListID;
    public Context mContext;
    public String mweight;
    public double Total_Tonnes;
    /**
     * The caller's list is stored as given, not copied, so getAllModels and the rows read the same
     * product objects the activity holds, and edits made here are visible there.
     */
    public List<Model_OW_PRODUCT> cartList;

    /**
     * Only stores its collaborators. productCardClass and db persist cart and sub-dealer records,
     * mPRefs supplies labels and the user type, and map plus selected_user_id are forwarded to the
     * sub-dealer screen.
     */
    public ItemsAdapter(Context mContext, List<Model_OW_PRODUCT> cartList, ProductCardClass productCardClass, String cust_id, DatabaseHandler dh, SharedPreferences mPRefs, String selected_user_id, HashMap<String, String> map, int account_id) {
        this.mContext = mContext;
        this.cartList = cartList;
        adapter = this;
        this.productCardClass = productCardClass;
        this.map = map;
        this.cust_id = cust_id;
        this.account_id = account_id;
        this.db = dh;
        this.mPRefs = mPRefs;
        this.selected_user_id = selected_user_id;
    }

    /**
     * Holds the clicked row's position while a checkbox click is written to the cart; addtoCard
     * and addSubDealerCard set it back to -1 when they finish.
     */
    private int referacePostion = -1;
    /**
     * Set to true by either checkbox click; nothing in this class sets it back to false.
     */
    public Boolean isClick = false;

    ProductCardClass productCardClass;
    HashMap<String, String> map;
    String cust_id;
    int account_id;
    DatabaseHandler db;
    SharedPreferences mPRefs;
    String selected_user_id;


    /**
     * Returns the live backing list, so callers see the selection, quantity and price values the
     * rows have written into the models.
     */
    public List<Model_OW_PRODUCT> getAllModels() {
        return cartList;
    }

    public final String[] mUom = {""};
    public int items = 0;
    public boolean mUomFlag = false;
    public Double mSubTotal = 0.0;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row view is not attached here and its root layout params are left
        // for RecyclerView to assign.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_adapter, null);
        return new ViewHolder(inflatedView);
    }

    /**
     * Position of the final row once it has been bound; it starts at 0, so for a one-item list the
     * check near the end of UpdateTextValues matches from the first bind.
     */
    int lastPostion = 0;

    /**
     * Becomes true once the final row is bound and is never reset here; both tax spinner listeners
     * use it to skip subtotal recalculation until then.
     */
    boolean checkisLastPostion = false;

    /**
     * Passed to Utils.fungetSlabs. The click handlers and watchers set it to true, and
     * UpdateTextValues sets it to false before filling fields from the model.
     */
    boolean saleingPriceFlag = false;
    /**
     * Set to true in UpdateTextValues when a row has no quantity and gets default values. It is
     * shared, so the last bound row decides what later slab lookups receive.
     */
    boolean firstTimeFlag = false;
    boolean spinerUpdatefirst = false;
    /**
     * Gates the subtotal recalculation in the txtPrice watcher. This class never sets it, so it
     * stays false unless another class sets it.
     */
    public boolean updattotal = false;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // RecyclerView binds rows lazily, so this branch runs when the final row is first bound,
        // which for a long list may be only after scrolling. It then swaps the activity's loading
        // view for the main layout.
        if (position == cartList.size() - 1) {
            checkisLastPostion = true;
            lastPostion = position;
            ((OrderCheckOutActivity) mContext).findViewById(R.id.loadingView).setVisibility(View.GONE);
            ((OrderCheckOutActivity) mContext).findViewById(R.id.mainRel).setVisibility(View.VISIBLE);
        }

        // The tax label comes from PREF_TAX, defaulting to "Gst", plus a percent sign. The
        // sub-dealer section uses the same label.
        holder.tvTaxtLabel.setText(mPRefs.getString("PREF_TAX", "Gst") + "%");
        holder.label_taxt_subdealer.setText(mPRefs.getString("PREF_TAX", "Gst") + "%");


        final Model_OW_PRODUCT model = cartList.get(position);
        // One-based row number, e.g. position 0 shows "1.".
        holder.txtCount.setText(String.valueOf(position + 1) + ".");
        holder.checkBox1.setEnabled(true);
        // Each product must have at least one variant, because get(0) is read here before the size
        // check below. With a custom label "Rate" and an MRP of 120.0 the text reads "Rate:120.0".
        if (mPRefs.getString("PREF_PRODUCT_MRP", "MRP") != null && !mPRefs.getString("PREF_PRODUCT_MRP", "MRP").isEmpty()) {
            holder.txt_rate.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP") + ":" + model.getProd_variants().get(0).getMrp());
        } else {
            holder.txt_rate.setText("MRP" + ":" + model.getProd_variants().get(0).getMrp());
        }

        // A null selection flag counts as unchecked.
        if (model.getSelected() != null && model.getSelected()) {
            holder.checkBox1.setChecked(true);
        } else {
            holder.checkBox1.setChecked(false);
        }
        holder.txtItemName.setText(model.getProduct_name());

        if (model.getProd_variants() != null && model.getProd_variants().size() > 0) {
            holder.txtItemQuality.setText(model.getProd_variants().get(0).getProduct_variant_name_String());
            holder.vari_tv_per_cases_qty.setText("Total : " + model.getProd_variants().get(0).getUnit_per_cases() + " units per cases.");
            holder.vari_tv_per_cases_qty.setText("Total : " + model.getProd_variants().get(0).getUnit_per_cases() + " units per cases.");
        }

        holder.txtItemName.setSelected(true);
        // Falls back to " Units" when the variant has no UOM name or an empty one.
        holder.tv_unit_title.setText(model.getProd_variants().get(0).getUom_name() != null && !model.getProd_variants().get(0).getUom_name().equalsIgnoreCase("") ? model.getProd_variants().get(0).getUom_name() : " Units");
        holder.txt_sku.setText("SKU: " + model.getProd_variants().get(0).getSku() + " ");


        // INVISIBLE rather than GONE keeps the HSN slot's space, so the row layout does not shift
        // between products.
        if (model.getProd_variants().get(0).getHsn() != null && !model.getProd_variants().get(0).getHsn().isEmpty()) {
            holder.taxt_hsn.setText("HSN: " + model.getProd_variants().get(0).getHsn());
            holder.taxt_hsn.setVisibility(View.VISIBLE);
        } else {
            holder.taxt_hsn.setVisibility(View.INVISIBLE);
        }

        // Selected state lets these TextViews run a marquee when their layout sets ellipsize to
        // marquee.
        holder.txt_sku.setSelected(true);
        holder.taxt_hsn.setSelected(true);

        holder.tv_unit_title_second.setText(model.getProd_variants().get(0).getUom_name());

        // Row total is the rounded selling price times the selected quantity, formatted by
        // Utils.math; e.g. 45.5 and 10 give 455.
        if (model.getProd_variants().get(0).getSelect_selling_pricebyround() != null && model.getProd_variants().get(0).getSelect_selling_pricebyround() != 0 && !(model.getProd_variants().get(0).getSelect_qty() == 0)) {
            holder.txtPrice.setText(Utils.math(model.getProd_variants().get(0).getSelect_selling_pricebyround() * model.getProd_variants().get(0).getSelect_qty()));
        } else {
            holder.txtPrice.setText(Utils.math(model.getProd_variants().get(0).getSelect_selling_pricebyround() * model.getProd_variants().get(0).getSelect_qty()));
        }

        // A product with no main quantity but with sub-dealers is ordered only through the
        // sub-dealer section, so the main section is hidden.
        if (model.getProd_variants().get(0).getSelect_qty() == 0 && model.getProd_variants().get(0).getSubDealerModelList() != null && model.getProd_variants().get(0).getSubDealerModelList().size() > 0) {
            holder.mainLayout.setVisibility(View.GONE);
        } else {
            holder.mainLayout.setVisibility(View.VISIBLE);
        }

        // An empty or null variant name hides the quality line so it takes no space.
        String variantname = model.getProd_variants().get(0).getProduct_variant_name_String();
        holder.txtItemQuality.setText(variantname);
        if (variantname != null && !variantname.isEmpty()) {
            holder.txtItemQuality.setVisibility(View.VISIBLE);
        } else {
            holder.txtItemQuality.setVisibility(View.GONE);
        }

        // This field is overwritten on every bind, so it holds the first price list id of the most
        // recently bound row that has a price list.
        if (model.getProd_variants().get(0).getProduct_priceLists() != null && model.getProd_variants().get(0).getProduct_priceLists().size() > 0) {
            priceListID = model.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_pricelist_id();
        }

        // The worker thread only posts back to the main thread, so funVariantUI runs in a later
        // main-thread message after this bind has returned. It fills the holder and model captured
        // here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        funVariantUI(holder, model);
                    }
                });
            }
        });

        thread.start();

        // Shows a progress dialog, then, on the main thread, flips the product and variant
        // selection flags, writes the cart, refreshes the row and dismisses the dialog.
        holder.checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.showProgressDialog(mContext, "Please wait");

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                isClick = true;
                                // getSelected must not be null here, because negating it unboxes
                                // the flag. The variant flag is flipped too because addtoCard
                                // branches on the variant's select flag.
                                model.setSelected(!model.getSelected());
                                model.getProd_variants().get(0).setSelect(!model.getProd_variants().get(0).getSelect());
                                referacePostion = position;
                                // Order matters: the cart write uses the new flags, and
                                // funVariantUI afterwards copies the product flag onto every
                                // variant and refills the fields.
                                addtoCard(model.getProd_variants().get(0), model);
                                funVariantUI(holder, model);
                                Utils.dismissProgressDialog();
                            }
                        });
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }
                });

                thread.start();
            }
        });

        // Same flow as the main checkbox, but it toggles the dealer flags and writes sub-dealer
        // orders through addSubDealerCard.
        holder.checkBox1_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.showProgressDialog(mContext, "Please wait");

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                isClick = true;
                                // Both the product and the variant dealer flags are flipped;
                                // addSubDealerCard reads the variant's flag to choose between
                                // insert or update and delete.
                                model.setSelected_dealer(!model.getSelected_dealer());
                                model.getProd_variants().get(0).setSelected_dealer(!model.getProd_variants().get(0).getSelected_dealer());
                                referacePostion = position;
                                addSubDealerCard(model.getProd_variants().get(0), model);
                                funVariantUI(holder, model);
                                Utils.dismissProgressDialog();
                            }
                        });
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }
                });

                thread.start();
            }
        });

        // Tonnage text is derived by Utils from the sub-dealer quantity and the product weight.
        holder.txt_tones_qty_second.setText(Utils.getTonnesFromKgTotal(model.getProd_variants().get(0).getSelect_qty_subDealer(), model.getWeight(), "", model.getProd_variants().get(0)));

        // The sub-dealer section exists only for variants with a non-empty sub-dealer list;
        // otherwise it is hidden.
        if (model.getProd_variants().get(0).getSubDealerModelList() != null && model.getProd_variants().get(0).getSubDealerModelList().size() > 0) {

            holder.txtItemName_second.setText(model.getProduct_name());
            holder.seconlayout.setVisibility(View.VISIBLE);

            holder.txt_tones_qty_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Opens the sub-dealer list for this variant, passing product and variant ids, UOM,
            // weight, the caller's map and selected_user_id as extras.
            holder.txt_Sub_Dealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, SubDealersListActivity.class).putExtra("product_id", model.getProd_variants().get(0).getProduct_id()).putExtra("variant_id", model.getProd_variants().get(0).getProduct_variant_id()).putExtra("Uom", model.getProd_variants().get(0).getUom_name()).putExtra("weight", model.getProd_variants().get(0).getWeight()).putExtra("map", map).putExtra("selected_user_id", selected_user_id));
                }
            });

            // Shows how many sub-dealers the variant has, e.g. "3".
            holder.txt_Sub_Dealer.setText(model.getProd_variants().get(0).getSubDealerModelList().size() + "");
            holder.txt_sku_second.setText("SKU: " + model.getProd_variants().get(0).getSku() + " |");
            holder.taxt_hsn_second.setText("HSN: " + model.getProd_variants().get(0).getHsn());
            if (model.getProd_variants() != null && model.getProd_variants().size() > 0) {
                holder.txtItemQuality_second.setText(model.getProd_variants().get(0).getVariantnamecustme());
            }

            if (model.getProd_variants().get(0).getVariantnamecustme() != null && !model.getProd_variants().get(0).getVariantnamecustme().isEmpty()) {
                holder.txtItemQuality_second.setVisibility(View.VISIBLE);
            } else {
                holder.txtItemQuality_second.setVisibility(View.GONE);
            }
            // The dealer checkbox mirrors the variant's dealer flag, which must not be null here.
            if (model.getProd_variants().get(0).getSelected_dealer()) {
                holder.checkBox1_second.setChecked(true);
            } else {
                holder.checkBox1_second.setChecked(false);
            }
        } else {
            holder.seconlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Caches every view of one row from R.layout.items_adapter. mainLayout holds the customer
     * order controls, and seconlayout holds the sub-dealer ones.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTaxtLabel, txtCount, txtPrice, txtItemName, text_description2, text_description1, txt_rate, vari_tv_per_cases_qty;

        RelativeLayout linear_description1, linear_description2;
        TextView txtItemQuality, tv_unit_title;
        EditText txt_cases_qty, txt_units_qty, txt_selling_price;
        TextView txt_cases_minus, txt_cases_plus, txt_units_minus, txt_units_plus;
        TextView txt_selling_price_minus, txt_pselling_price_plus, txt_mrp_price;

        Spinner spinner_gst_price;

        CheckBox checkBox1, checkBox1_second;
        RelativeLayout mainLayout;


        TextView txtItemName_second, tv_unit_title_second, txtItemQuality_second, txt_sku_second, taxt_hsn_second,txt_sku, taxt_hsn;
        TextView txtPrice_second, txt_selling_price_minus_second, txt_pselling_price_plus_second, txt_Sub_Dealer, txt_tones_qty_second,label_taxt_subdealer;
        TextView tv_scheme_product_name, tv_scheme_product_desc, tv_scheme_details, tv_scheme_cases, tv_scheme_unit;
        RelativeLayout linear_scheme;
        Spinner spinner_gst_price_second;
        RelativeLayout seconlayout;
        TextView txt_selling_price_second;
        ImageView dotpreviewsdetails;

        public ViewHolder(View itemView) {
            super(itemView);
            dotpreviewsdetails = (ImageView) itemView.findViewById(R.id.dotpreviewsdetails);
            tvTaxtLabel = (TextView) itemView.findViewById(R.id.tvTaxtLabel);
            label_taxt_subdealer = (TextView) itemView.findViewById(R.id.label_taxt_subdealer);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
            text_description2 = (TextView) itemView.findViewById(R.id.text_description2);
            text_description1 = (TextView) itemView.findViewById(R.id.text_description1);
            txt_rate = (TextView) itemView.findViewById(R.id.txt_rate);
            vari_tv_per_cases_qty = (TextView) itemView.findViewById(R.id.tv_per_cases_qty);
            linear_description2 = (RelativeLayout) itemView.findViewById(R.id.linear_description2);
            linear_description1 = (RelativeLayout) itemView.findViewById(R.id.linear_description1);
            txtItemQuality = (TextView) itemView.findViewById(R.id.txtItemQuality);
            txt_sku = (TextView) itemView.findViewById(R.id.txt_sku);
            taxt_hsn = (TextView) itemView.findViewById(R.id.taxt_hsn);
            tv_unit_title = (TextView) itemView.findViewById(R.id.tv_unit_title);
            txt_cases_minus = (TextView) itemView.findViewById(R.id.txt_cases_minus);
            txt_cases_qty = (EditText) itemView.findViewById(R.id.txt_cases_qty);
            txt_cases_plus = (TextView) itemView.findViewById(R.id.txt_cases_plus);
            txt_units_minus = (TextView) itemView.findViewById(R.id.txt_units_minus);
            txt_units_qty = (EditText) itemView.findViewById(R.id.txt_units_qty);
            txt_units_plus = (TextView) itemView.findViewById(R.id.txt_units_plus);
            txt_selling_price_minus = (TextView) itemView.findViewById(R.id.txt_selling_price_minus);
            txt_selling_price = (EditText) itemView.findViewById(R.id.txt_selling_price);
            txt_pselling_price_plus = (TextView) itemView.findViewById(R.id.txt_pselling_price_plus);
            txt_mrp_price = (TextView) itemView.findViewById(R.id.txt_mrp_price);
            spinner_gst_price = (Spinner) itemView.findViewById(R.id.spinner_gst_price);
            checkBox1 = (CheckBox) itemView.findViewById(R.id.checkBox1);
            checkBox1_second = (CheckBox) itemView.findViewById(R.id.checkBox1_second);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
            linear_scheme = (RelativeLayout) itemView.findViewById(R.id.linear_scheme);
            tv_scheme_details = (TextView) itemView.findViewById(R.id.tv_scheme_details);
            tv_scheme_product_name = (TextView) itemView.findViewById(R.id.tv_scheme_product_name);
            tv_scheme_cases = (TextView) itemView.findViewById(R.id.tv_scheme_cases);
            tv_scheme_unit = (TextView) itemView.findViewById(R.id.tv_scheme_unit);
            tv_scheme_product_desc = (TextView) itemView.findViewById(R.id.tv_scheme_product_desc);


            txtItemName_second = (TextView) itemView.findViewById(R.id.txtItemName_second);
            tv_unit_title_second = (TextView) itemView.findViewById(R.id.tv_unit_title_second);
            txtItemQuality_second = (TextView) itemView.findViewById(R.id.txtItemQuality_second);
            txt_sku_second = (TextView) itemView.findViewById(R.id.txt_sku_second);
            taxt_hsn_second = (TextView) itemView.findViewById(R.id.taxt_hsn_second);

            txtPrice_second = (TextView) itemView.findViewById(R.id.txtPrice_second);
            txt_selling_price_minus_second = (TextView) itemView.findViewById(R.id.txt_selling_price_minus_second);
            txt_pselling_price_plus_second = (TextView) itemView.findViewById(R.id.txt_pselling_price_plus_second);
            txt_Sub_Dealer = (TextView) itemView.findViewById(R.id.txt_Sub_Dealer);
            txt_tones_qty_second = (TextView) itemView.findViewById(R.id.txt_tones_qty_second);
            spinner_gst_price_second = (Spinner) itemView.findViewById(R.id.spinner_gst_price_second);
            txt_selling_price_second = (TextView) itemView.findViewById(R.id.txt_selling_price_second);
            seconlayout = (RelativeLayout) itemView.findViewById(R.id.seconlayout);

            // True is RecyclerView's default, so rows stay recyclable and can be rebound to other
            // products.
            this.setIsRecyclable(true);
        }
    }

    /**
     * When the sub-dealer flag is on, an existing sub-dealer card is updated. Otherwise one order
     * row is inserted per sub-dealer in the list, each with its own UTC timestamp. When the flag
     * is off, the sub-dealer card for this customer is deleted, and the variant card too when its
     * quantity is not positive.
     */
    private void addSubDealerCard(Model_OW_Product_Variants model, Model_OW_PRODUCT model_product) {

        Log.e("Model Selected @@@@@ ", "" + model.getSelect());

        if (model.getSelected_dealer()) {

            // The existence check is keyed on the variant id. When it passes, the existing record
            // is updated from the variant and product instead of inserting per-sub-dealer rows.
            if (productCardClass.funCheckSUbDealerCardID(model.getProduct_variant_id())) {

                productCardClass.UpdateRecords(model, model_product);

            } else {

                for (SubDealerModel model_list : model.getSubDealerModelList()) {

                    // Every field comes from the SubDealerModel except selected_user_id, which is
                    // the adapter's. An empty list inserts nothing.
                    db.addSubDealerOrder(model_list.getCust_id(), model_list.getPosition(), model_list.getCompy_id(), Utils.genetedTimeStampUTC(), model_list.getQty(), String.valueOf(model_list.getUser_id()), model_list.getProduct_id(), model_list.getProduct_Variant_id(), model_list.getOrder_subdealer_id(), selected_user_id, model_list.getAccount_id());
                }

            }

        } else {

            // Deletion uses the adapter's own cust_id, not any sub-dealer's customer id.
            if (model.getSelect_qty() <= 0) {
                productCardClass.funDeletedvariantCard(model, cust_id);
            }
            productCardClass.funDeletedSubDealerCard(model, cust_id);
        }

        referacePostion = -1;
    }

    /**
     * Runs UpdateTextValues for every variant of the product, not just the first, so with several
     * variants the last one's values and click listeners end up on the row. It always returns
     * true.
     */
    public boolean funVariantUI(final ViewHolder holder, final Model_OW_PRODUCT model) {

        List<Model_OW_Product_Variants> list = model.getProd_variants();

        for (final Model_OW_Product_Variants vModel : list) {

            // The product-level flag is the source of truth: each variant's select flag is
            // overwritten from it on every refresh.
            vModel.setSelect(model.getSelected());

            if (vModel.getProduct_priceLists() != null && vModel.getProduct_priceLists().size() > 0) {

                // Slab pricing applies only when the first price list has a first master with a
                // non-empty slab list; otherwise the price list's own price or the variant's base
                // price is used.
                if (vModel.getProduct_priceLists().get(0).getProduct_priceList_masters() != null && vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().size() > 0 && vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs() != null && vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs().size() > 0) {

                    // Terms go into the activity's single terms view, so it shows the terms of the
                    // most recently refreshed slab-priced variant.
                    Model_OW_Product_PriceList_Master m = vModel.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0);
                    ((OrderCheckOutActivity) mContext).txt_term_condition.setText(m.getTerms_conditions());

                    if (m.getPriceLIst_slabs() != null && m.getPriceLIst_slabs().size() > 0) {

                        // Slab path: the price-list price, passed as a string, and qty_in_cases
                        // become the price seed and the case size used by the cases plus and minus
                        // buttons. pp_price must not be null, because toString is called on it.
                        UpdateTextValues(vModel.getProduct_priceLists().get(0).getPp_price().toString(), (vModel.getMrp()), vModel, true, vModel.getProduct_priceLists().get(0).getQty_in_cases(), m.getPriceLIst_slabs(), holder, model);
                    }
                } else {

                    // Price list without slabs: the price-list price is used with the variant's
                    // unit_per_cases as case size.
                    UpdateTextValues(vModel.getProduct_priceLists().get(0).getPp_price().toString(), (vModel.getMrp()), vModel, false, vModel.getUnit_per_cases(), null, holder, model);
                }
            } else {

                // No price list at all: the variant's base price seeds the selling price.
                UpdateTextValues(vModel.getPrice().toString(), (vModel.getMrp()), vModel, false, vModel.getUnit_per_cases(), null, holder, model);
            }
        }

        return true;
    }

    /**
     * Selected variants are updated in place when a cart record with their cart_id exists,
     * otherwise added. Deselected variants are deleted only when they are not also selected for a
     * dealer.
     */
    private void addtoCard(Model_OW_Product_Variants model, Model_OW_PRODUCT model_product) {
        System.out.println("Model Selected @@@@@ " + model.getSelect());
        // Holds the long returned by funAddvariantCard or funDeletedvariantCard; it stays 0 on
        // paths that call neither. The activity's cart badge is then set from it with an " Item"
        // suffix, e.g. 3 gives "3 Item".
        long callAddtoCard = 0;
        if (model.getSelect()) {
            {
                if (productCardClass.funCheckCardID(model.getCart_id())) {

                    productCardClass.UpdateRecords(model, model_product);

                } else {

                    callAddtoCard = productCardClass.funAddvariantCard(model, cust_id);
                }
            }


        } else {
            // Keeping the record while the dealer flag is set preserves the card that sub-dealer
            // orders depend on.
            if (!model.getSelected_dealer()) {
                callAddtoCard = productCardClass.funDeletedvariantCard(model, cust_id);
            }
        }


        // Independent of the branch above: any dealer-selected variant also has its sub-dealer
        // records refreshed.
        if (model.getSelected_dealer()) {

            productCardClass.UpdateRecordsSubDealer(model);
        }

        ((OrderCheckOutActivity) mContext).tv_carviewcount.setText(String.valueOf(callAddtoCard) + " Item");

        referacePostion = -1;
    }


    /**
     * Shows the scheme panel only when the first scheme entry's master variant id equals this
     * variant's id; otherwise the panel is hidden.
     */
    private void setSchemeDetails(Model_OW_Product_Variants model, Model_OW_PRODUCT model_product_accepted, ViewHolder holder) {

        if (model.getScheme_productList() != null && model.getScheme_productList().size() > 0 && model.getScheme_productList().get(0).master_product_variant_id == model.getProduct_variant_id()) {
            holder.linear_scheme.setVisibility(View.VISIBLE);


            if (model.getScheme_productList().get(0).master_product_variant_qty_units > 0) {
                float qty = model.getScheme_productList().get(0).master_product_variant_qty_units;
                float add = model.getSelect_unit();

            }


            // The displayed scheme item is loaded from the database by the accepted product's
            // first variant id. A null result leaves the name fields as they were.
            Model_OW_Product_Variants free_Model_OW_Product_Variants = db.getVariantDetails(model_product_accepted.getProd_variants().get(0).getProduct_variant_id());
            if (free_Model_OW_Product_Variants != null) {

                holder.tv_scheme_product_name.setText(free_Model_OW_Product_Variants.getProduct_variant_name());
                String getVariantname = free_Model_OW_Product_Variants.getProduct_variant_name_String();
                holder.tv_scheme_product_desc.setText(getVariantname);

            }

            // The scheme line shows the master variant's maximum qualifying quantity.
            holder.tv_scheme_details.setText("Scheme Applied : " + model.getScheme_productList().get(0).master_product_variant_qty_max);


            holder.tv_scheme_cases.setText("Cases : " + MessageFormat.format("", Float.valueOf(model.getScheme_productList().get(0).free_product_variant_qty_cases)));
            holder.tv_scheme_unit.setText("Unit : " + MessageFormat.format("", Float.valueOf(model.getScheme_productList().get(0).free_product_variant_qty_units)));
        } else {
            holder.linear_scheme.setVisibility(View.GONE);
        }
    }


    /**
     * Fills one variant's quantity, price, MRP and tax controls and wires their listeners. The
     * watchers are registered before the fields are filled below, so those setText calls also
     * trigger them and queue slab recalculations. Text watchers are appended, not replaced, so
     * each call adds another set to the holder's fields, while click and spinner listeners are
     * replaced.
     */
    private void UpdateTextValues(String pprive, double mrp, Model_OW_Product_Variants vModel, Boolean flag, final int unit_in_one_case, final List<Model_OW_PriceLIst_Slabs> priceLIst_slabss, final ViewHolder holder, final Model_OW_PRODUCT model_ow_product) {
        // Refreshes sub-dealer tonnage from the sub-dealer quantity and weight before any other
        // field.
        holder.txt_tones_qty_second.setText(Utils.getTonnesFromKgTotal(vModel.getSelect_qty_subDealer(), vModel.getWeight(), "", vModel));
        final TextView txt_pselling_price_plus = holder.txt_pselling_price_plus;
        final EditText vari_txt_selling_price = holder.txt_selling_price;
        final TextView txt_selling_price_minus = holder.txt_selling_price_minus;
        final TextView txt_mrp_price = holder.txt_mrp_price;

        final TextView txt_cases_minus = holder.txt_cases_minus;
        final TextView txt_cases_qty = holder.txt_cases_qty;
        final TextView txt_cases_plus = holder.txt_cases_plus;

        final TextView txt_units_minus = holder.txt_units_minus;
        final TextView txt_units_qty = holder.txt_units_qty;
        final TextView txt_units_plus = holder.txt_units_plus;
        final Spinner spinner_gst_price = holder.spinner_gst_price;
        final TextView indivusal_txtPrice = holder.txtPrice;



        // The detail icon hands this variant to the activity's showAccount.
        holder.dotpreviewsdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderCheckOutActivity) mContext).showAccount(vModel);
            }
        });


        // Any unset or non-positive selected rate falls back to the variant's own rate; e.g. null
        // or 0 becomes the variant's 18 when that is its rate.
        if (vModel.getSelectGST() == null || vModel.getSelectGST() == 0 || !(vModel.getSelectGST() > 0)) {
            vModel.setSelectGST(vModel.getGst());
        }


        // Reset before wiring: firstTimeFlag becomes true only in the no-quantity branch further
        // down.
        firstTimeFlag = false;
        saleingPriceFlag = true;


        // Units watcher: each edit stores the new unit count, recomputes the total quantity, asks
        // the slab logic for a price and writes it into the price field, which in turn triggers
        // the price watcher.
        txt_units_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                saleingPriceFlag = true;

                // Empty text counts as 0, otherwise the text is parsed as an int; e.g. "" gives 0
                // and "12" gives 12. Text that is not a whole number within int range makes
                // parseInt throw.
                final int finalVale = s.toString().isEmpty() || s == null || s.equals(0) || s.equals(0.0) ? !s.toString().isEmpty() ? Integer.parseInt(s.toString()) : 0 : Integer.parseInt(s.toString());

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Total units are cases times unit_per_cases plus loose units;
                                // e.g. 2 cases of 12 and 5 units give 29.
                                vModel.setSelect_unit(finalVale);
                                vModel.setSelect_qty(vModel.getSelect_cases() * vModel.getUnit_per_cases() + vModel.getSelect_unit());

                                // The slab lookup gets the new quantity through vModel plus the
                                // current price text; writing its result back triggers the price
                                // watcher, which stores and persists it.
                                Double sp = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, false, db);


                                vari_txt_selling_price.setText("" + Utils.twoMath(sp));
                            }
                        });
                    }
                });

                thread.start();
            }


        });

        // Cases watcher: same flow as the units watcher, but it stores the case count before
        // recomputing the quantity.
        txt_cases_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(final Editable s) {
                saleingPriceFlag = true;

                // Same parsing as the units field: empty counts as 0, and non-numeric text makes
                // parseInt throw.
                final int finalVale = s.toString().isEmpty() || s == null || s.equals(0) || s.equals(0.0) ? !s.toString().isEmpty() ? Integer.parseInt(s.toString()) : 0 : Integer.parseInt(s.toString());

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Recomputed from unit_per_cases, not from the case size passed
                                // in, so this value replaces any quantity the cases buttons added.
                                vModel.setSelect_cases(finalVale);
                                vModel.setSelect_qty(vModel.getSelect_cases() * vModel.getUnit_per_cases() + vModel.getSelect_unit());

                                Double sp = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, false, db);
                                vari_txt_selling_price.setText("" + Utils.twoMath(sp));
                            }
                        });
                    }
                });

                thread.start();
            }


        });


        // A change to the row total triggers the activity's subtotal recalculation only while
        // updattotal is true.
        indivusal_txtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {

                if (updattotal) {
                    ((OrderCheckOutActivity) mContext).funCalulatedSubTotal("indivusal_txtPrice adapter");
                }

            }


        });
        // Price watcher: the end of every price chain. It stores the slab-checked price, updates
        // both line totals, persists the variant and refreshes the discount and scheme panels.
        vari_txt_selling_price.addTextChangedListener(new TextWatcher() {

            Boolean mFlag = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {


                saleingPriceFlag = true;


                // An emptied price field is ignored, so the model keeps its previous selling
                // price.
                if (s.toString().isEmpty()) {

                } else {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            ((OrderCheckOutActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    vari_txt_selling_price.isSelected();

                                    // The typed price is run through the slab logic again, so a
                                    // value outside the slab rules may be replaced by what
                                    // Utils.fungetSlabs returns.
                                    Double sp = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, false, db);

                                    vModel.setSelect_selling_price(sp);
                                    // Line total is the rounded selling price times the selected
                                    // quantity, formatted with the currency settings in mPRefs.
                                    indivusal_txtPrice.setText("" + Utils.getFormattedCurrencyString(mPRefs, vModel.getSelect_selling_pricebyround() * vModel.getSelect_qty()));

                                    // The sub-dealer price always mirrors the main selling price.
                                    vModel.setSelect_selling_price_subDealer(sp);
                                    holder.txt_selling_price_second.setText("" + sp);

                                    holder.txt_selling_price_second.isSelected();


                                    // Sub-dealer quantity counts the main cases plus the
                                    // sub-dealer quantity, cast to int; e.g. 2 cases of 12 plus 6
                                    // at price 45.5 gives 30 times 45.5, shown as "1365.0".
                                    int together = (int) (vModel.getSelect_cases() * vModel.getUnit_per_cases() + vModel.getSelect_qty_subDealer());
                                    holder.txtPrice_second.setText(String.valueOf(vModel.getSelect_selling_price_subDealer() * together));

                                    // Every accepted price change is written to the cart record
                                    // immediately.
                                    productCardClass.UpdateRecords(vModel, model_ow_product);

                                    holder.txt_tones_qty_second.setText(Utils.getTonnesFromKgTotal(vModel.getSelect_qty_subDealer(), vModel.getWeight(), "", vModel));


                                    // Discount and scheme displays depend on price and quantity,
                                    // so they are recomputed after each price change.
                                    Utils.getPercentageDiscountCheckout(vModel, holder.text_description1, holder.linear_description1, holder.text_description2, holder.linear_description2, mPRefs);
                                    Utils.setSchemeDetailswithproductview(model_ow_product, vModel, holder.linear_scheme, db, holder.tv_scheme_product_name, holder.tv_scheme_product_desc, holder.tv_scheme_details, holder.tv_scheme_cases, holder.tv_scheme_unit);


                                }
                            });

                        }
                    });

                    thread.start();
                }

            }
        });

        // A variant with a positive quantity is shown as stored: MRP, rounded selling price,
        // units, cases and line total.
        if (vModel.getSelect_qty() != 0 && vModel.getSelect_qty() > 0) {

            saleingPriceFlag = false;

            txt_mrp_price.setText(String.valueOf(mrp).toString());
            vari_txt_selling_price.setText("" + Utils.twoMath(vModel.getSelect_selling_pricebyround()));

            txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
            indivusal_txtPrice.setText("" + Utils.getFormattedCurrencyString(mPRefs, (vModel.getSelect_selling_pricebyround() * vModel.getSelect_qty())));

        } else {

            // No quantity yet: defaults are applied. firstTimeFlag tells later slab lookups that
            // the price is a default.
            saleingPriceFlag = false;
            firstTimeFlag = true;

            // With sub-dealers the main quantity starts at zero and the sub-dealer tax spinner is
            // built; otherwise it starts at the variant's minimum quantity, counted in units.
            if (vModel.getSubDealerModelList() != null && vModel.getSubDealerModelList().size() > 0) {

                vModel.setSelect_unit(0);
                vModel.setSelect_qty(0);
                setDealerGst(holder, vModel, model_ow_product);

            } else {
                vModel.setSelect_unit(vModel.getMin_qty());
                vModel.setSelect_qty(vModel.getMin_qty());
            }

            vModel.setSelect_cases(0);
            // The price seed arrives as a string and must parse as a double, e.g. "45.5".
            vModel.setSelect_selling_price(Double.valueOf(pprive));

            txt_mrp_price.setText(String.valueOf(mrp).toString());
            txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
            indivusal_txtPrice.setText("" + Utils.getFormattedCurrencyString(mPRefs, (vModel.getSelect_selling_pricebyround() * vModel.getSelect_qty())));

        }

        // Called after the model and fields are filled so Utils sees the final case and unit
        // values.
        Utils.setProductCasesUnitZero(vModel, mPRefs);


        // Only user types 1, 2, 3, 4 and 8 can step the price; for any other type, including a
        // missing value that defaults to 0, the price field is disabled.
        final int userType = mPRefs.getInt("USER_TYPE_ID", 0);

        if (userType == 3 || userType == 8 || userType == 1 || userType == 2 || userType == 4) {


            txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saleingPriceFlag = true;
                    if (vModel.getSelect_selling_pricebyround() != null && vModel.getSelect_selling_pricebyround() != 0 && vModel.getSelect_selling_pricebyround() > 0) {
                        // Adds 1 and truncates to an int, e.g. 45.75 becomes 46. Without a
                        // positive selling price it steps from the base price instead. The price
                        // watcher then applies slab rules to the text written here.
                        int price = (int) (vModel.getSelect_selling_pricebyround() + 1);
                        Log.d("select price Values ", String.valueOf(price));
                        vari_txt_selling_price.setText("" + Utils.twoMath(price));

                    } else {
                        int price = (int) (vModel.getPrice() + 1);
                        Log.d("PRice Values ", String.valueOf(price));
                        vari_txt_selling_price.setText("" + Utils.twoMath(price));

                    }
                }
            });

            txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    saleingPriceFlag = true;
                    // Subtracts 1 and truncates, e.g. 45.75 becomes 44. The base-price fallback
                    // steps down only while that price is above 0.
                    if (vModel.getSelect_selling_pricebyround() != null && vModel.getSelect_selling_pricebyround() != 0 && vModel.getSelect_selling_pricebyround() > 0) {
                        int price = (int) (vModel.getSelect_selling_pricebyround() - 1);
                        Log.d("select price Values ", String.valueOf(price));
                        vari_txt_selling_price.setText("" + Utils.twoMath(price));

                    } else {
                        if (vModel.getPrice() > 0) {
                            int price = (int) (vModel.getPrice() - 1);
                            Log.d("PRice Values ", String.valueOf(price));
                            vari_txt_selling_price.setText("" + Utils.twoMath(price));

                        }
                    }
                }
            });
        } else {
            vari_txt_selling_price.setEnabled(false);
        }


        final TextView vari_txt_units_qty = txt_units_qty;


        // Units plus: caps loose units at 99999 and adds one to the total quantity. Writing the
        // field then triggers the units watcher, which recomputes the total from cases and units.
        txt_units_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                saleingPriceFlag = true;
                if (vModel.getSelect_unit() < 99999) {
                    vModel.setSelect_unit(vModel.getSelect_unit() + 1);

                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {

                        if (vModel.getSubDealerModelList() != null && vModel.getSubDealerModelList().size() > 0) {
                            return;

                        }

                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));

                    } else {

                        if (vModel.getSelect_qty() < 99999) {
                            int qtyvale = 1;
                            vModel.setSelect_qty(vModel.getSelect_qty() + qtyvale);

                        }

                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    }

                }

            }
        });

        // Units minus runs only while loose units are above 0, so the count never goes negative
        // from this button.
        txt_units_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleingPriceFlag = true;
                if (vModel.getSelect_unit() > 0) {
                    vModel.setSelect_unit(vModel.getSelect_unit() - 1);

                    // Dropping to zero cases and zero units snaps back to one unit without
                    // sub-dealers, e.g. 0 cases and 1 unit, minus, gives 1 unit again. With
                    // sub-dealers it returns early, leaving units at 0.
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {

                        if (vModel.getSubDealerModelList() != null && vModel.getSubDealerModelList().size() > 0) {
                            return;
                        }

                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));

                    } else {

                        // Total quantity drops by one only while it is positive; the units watcher
                        // later recomputes it anyway.
                        if (vModel.getSelect_qty() > 0) {
                            int qtyvale = 1;
                            vModel.setSelect_qty(vModel.getSelect_qty() - qtyvale);

                        }

                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    }
                }
            }
        });

        final TextView view1 = txt_units_qty;
        final TextView vari_txt_cases_qty = txt_cases_qty;

        // Cases plus: caps cases at 999999 and adds one case size to the quantity, e.g. 1 case of
        // 12 plus 3 units becomes 2 cases and 27 units, before the cases watcher recomputes the
        // total.
        txt_cases_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleingPriceFlag = true;
                if (vModel.getSelect_cases() < 999999) {
                    int valueCase = vModel.getSelect_cases() + 1;


                    vModel.setSelect_cases(valueCase);

                    // When a product without sub-dealers would end up with nothing ordered, this
                    // forces one loose unit and zero cases instead.
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        if (vModel.getSubDealerModelList() == null || vModel.getSubDealerModelList().size() <= 0) {
                            vModel.setSelect_qty(1);
                            vModel.setSelect_unit(1);
                            vModel.setSelect_cases(0);

                            view1.setText(String.valueOf(vModel.getSelect_unit()));
                        }
                    } else {

                        // Uses the case size chosen by funVariantUI, which is qty_in_cases for
                        // slab price lists.
                        if (vModel.getSelect_qty() < 999999) {
                            vModel.setSelect_qty(vModel.getSelect_qty() + unit_in_one_case);

                        }
                    }

                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });

        // Cases minus runs only while cases are above 0. Reaching zero cases and zero units resets
        // products without sub-dealers to one unit, and the unit field is refreshed either way.
        txt_cases_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleingPriceFlag = true;
                if (vModel.getSelect_cases() > 0) {

                    int valueCase = vModel.getSelect_cases() - 1;

                    vModel.setSelect_cases(valueCase);

                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {

                        if (vModel.getSubDealerModelList() == null || vModel.getSubDealerModelList().size() <= 0) {
                            vModel.setSelect_qty(1);
                            vModel.setSelect_unit(1);
                            vModel.setSelect_cases(0);
                        }
                        view1.setText(String.valueOf(vModel.getSelect_unit()));

                    } else {

                        if (vModel.getSelect_qty() > 0) {

                            vModel.setSelect_qty(vModel.getSelect_qty() - unit_in_one_case);

                        }


                    }
                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });

        // Six tax options: 0, 5, 12, 18 and 28 percent plus the variant's own rate at index 5.
        // User type 7 gets a single option holding the variant's own rate.
        final String[] gst = new String[mPRefs.getInt("USER_TYPE_ID", 1) != 7 ? 6 : 1];

        // Labels take their suffix from PREF_TAX. For CGST the fallback is "Gst", otherwise it is
        // the activity's gstType, except the last entry, which uses gstType directly.
        if (mPRefs.getInt("USER_TYPE_ID", 1) != 7) {

            if (((OrderCheckOutActivity) mContext).gstType.equalsIgnoreCase("CGST")) {

                gst[0] = "0% @" + mPRefs.getString("PREF_TAX", "Gst");
                gst[1] = "5% @" + mPRefs.getString("PREF_TAX", "Gst");
                gst[2] = "12% @" + mPRefs.getString("PREF_TAX", "Gst");
                gst[3] = "18% @" + mPRefs.getString("PREF_TAX", "Gst");
                gst[4] = "28% @" + mPRefs.getString("PREF_TAX", "Gst");
                gst[5] = vModel.getGst() + "% @" + mPRefs.getString("PREF_TAX", "Gst");

            } else {

                gst[0] = "0% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
                gst[1] = "5% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
                gst[2] = "12% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
                gst[3] = "18% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
                gst[4] = "28% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
                gst[5] = vModel.getGst() + "% @" + ((OrderCheckOutActivity) mContext).gstType;
            }

        } else {

            if (((OrderCheckOutActivity) mContext).gstType.equalsIgnoreCase("CGST")) {
                gst[0] = vModel.getGst() + "% @" + mPRefs.getString("PREF_TAX", "GST");
            } else {

                gst[0] = vModel.getGst() + "% @" + mPRefs.getString("PREF_TAX", ((OrderCheckOutActivity) mContext).gstType);
            }
        }

        // The spinner is rebuilt with a new adapter on every refresh, so its choices match the
        // current variant's own rate.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, gst);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_gst_price.setAdapter(spinnerArrayAdapter);

        // Maps the stored rate to a position: 0, 5, 12, 18 and 28 go to 0 through 4, and any other
        // value, e.g. 7.5, goes to position 5, the variant's own rate.
        if (mPRefs.getInt("USER_TYPE_ID", 1) != 7) {

            if (vModel.getSelectGST() != null && vModel.getSelectGST() == 0)
                spinner_gst_price.setSelection(0);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 5)
                spinner_gst_price.setSelection(1);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 12)
                spinner_gst_price.setSelection(2);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 18)
                spinner_gst_price.setSelection(3);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 28)
                spinner_gst_price.setSelection(4);
            else
                spinner_gst_price.setSelection(5);
        } else {

            spinner_gst_price.setSelection(0);
        }

        // Android's Spinner reports its initial selection once laid out, so this listener also
        // runs after a bind and writes the rate to the cart.
        spinner_gst_price.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                            // User type 7 always keeps the variant's own rate;
                                                            // other types map the position back to 0, 5, 12, 18
                                                            // or 28, and position 5 back to the variant's rate.
                                                            if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
                                                                vModel.setSelectGST(vModel.getGst());
                                                            } else if (pos == 0) {
                                                                vModel.setSelectGST(0.0);
                                                            } else if (pos == 1) {
                                                                vModel.setSelectGST(5.0);
                                                            } else if (pos == 2) {
                                                                vModel.setSelectGST(12.0);
                                                            } else if (pos == 3) {
                                                                vModel.setSelectGST(18.0);
                                                            } else if (pos == 4) {
                                                                vModel.setSelectGST(28.0);
                                                            } else {
                                                                vModel.setSelectGST(vModel.getGst());
                                                            }

                                                            // The sub-dealer spinner is rebuilt after each
                                                            // change so it shows the same rate and its enabled
                                                            // state follows the current selection.
                                                            setDealerGst(holder, vModel, model_ow_product);

                                                            productCardClass.UpdateRecords(vModel, model_ow_product);

                                                            // Subtotal recalculation waits until the final row
                                                            // has been bound, so the initial selections of early
                                                            // rows do not each trigger one.
                                                            if (checkisLastPostion)
                                                                ((OrderCheckOutActivity) mContext).funCalulatedSubTotal("vari_spinner_gst_price adapter");
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    }
        );

        // Once the final row is reached, every later refresh clears the activity's isresume flag.
        if (lastPostion == cartList.size() - 1) {
            System.out.println("last postion vikas cnt " + lastPostion + "+arraySize " + (cartList.size() - 1));
            ((OrderCheckOutActivity) mContext).isresume = false;

        }

        // Runs last, so whatever enabled state it gives the quantity and price controls is what
        // the row keeps after this bind.
        Utils.setProductCasesUnitDisble(txt_cases_qty, txt_units_qty, mPRefs, mContext, txt_cases_plus, txt_cases_minus, txt_units_plus, txt_units_minus, vModel, db, holder.txt_selling_price, txt_pselling_price_plus, txt_selling_price_minus);
    }

    /**
     * Builds the sub-dealer tax spinner with the same positions as the main one, but its labels
     * use a literal "GST" or the activity's gstType instead of PREF_TAX.
     */
    private void setDealerGst(ViewHolder holder, Model_OW_Product_Variants vModel, Model_OW_PRODUCT model_ow_product) {

        final Spinner spinner_gst_price = holder.spinner_gst_price_second;

        final String[] gst = new String[mPRefs.getInt("USER_TYPE_ID", 1) != 7 ? 6 : 1];

        if (mPRefs.getInt("USER_TYPE_ID", 1) != 7) {

            if (((OrderCheckOutActivity) mContext).gstType.equalsIgnoreCase("CGST")) {

                gst[0] = "0% @GST";
                gst[1] = "5% @GST";
                gst[2] = "12% @GST";
                gst[3] = "18% @GST";
                gst[4] = "28% @GST";
                gst[5] = vModel.getGst() + "% @GST";

            } else {

                gst[0] = "0% @" + ((OrderCheckOutActivity) mContext).gstType;
                gst[1] = "5% @" + ((OrderCheckOutActivity) mContext).gstType;
                gst[2] = "12% @" + ((OrderCheckOutActivity) mContext).gstType;
                gst[3] = "18% @" + ((OrderCheckOutActivity) mContext).gstType;
                gst[4] = "28% @" + ((OrderCheckOutActivity) mContext).gstType;
                gst[5] = vModel.getGst() + "% @" + ((OrderCheckOutActivity) mContext).gstType;
            }

        } else {
            if (((OrderCheckOutActivity) mContext).gstType.equalsIgnoreCase("CGST")) {
                gst[0] = vModel.getGst() + "% @GST";
            } else {

                gst[0] = vModel.getGst() + "% @" + ((OrderCheckOutActivity) mContext).gstType;
            }
        }

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, gst);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_gst_price.setAdapter(spinnerArrayAdapter);


        if (mPRefs.getInt("USER_TYPE_ID", 1) != 7) {

            if (vModel.getSelectGST() != null && vModel.getSelectGST() == 0)
                spinner_gst_price.setSelection(0);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 5)
                spinner_gst_price.setSelection(1);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 12)
                spinner_gst_price.setSelection(2);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 18)
                spinner_gst_price.setSelection(3);
            else if (vModel.getSelectGST() != null && vModel.getSelectGST() == 28)
                spinner_gst_price.setSelection(4);
            else
                spinner_gst_price.setSelection(5);
        } else {

            spinner_gst_price.setSelection(0);
        }

        // Locked when the variant is selected and either has a main quantity or has no
        // sub-dealers. E.g. a selected variant with quantity 0 and two sub-dealers stays editable.
        if (vModel.getSelect() && (!(vModel.getSelect_qty() == 0) || vModel.getSubDealerModelList() == null || vModel.getSubDealerModelList().size() <= 0)) {
            spinner_gst_price.setEnabled(false);
            spinner_gst_price.setClickable(false);
            // Clearing the listener stops a locked spinner's initial selection from writing a
            // rate.
            spinner_gst_price.setOnItemSelectedListener(null);

        } else {
            spinner_gst_price.setEnabled(true);
            spinner_gst_price.setClickable(true);

            // Unlike the main spinner's listener this one does not call setDealerGst, so changing
            // it does not rebuild itself. Both spinners write the same selected rate on the
            // variant.
            spinner_gst_price.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                                if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
                                                                    vModel.setSelectGST(vModel.getGst());
                                                                } else if (pos == 0) {
                                                                    vModel.setSelectGST(0.0);
                                                                } else if (pos == 1) {
                                                                    vModel.setSelectGST(5.0);
                                                                } else if (pos == 2) {
                                                                    vModel.setSelectGST(12.0);
                                                                } else if (pos == 3) {
                                                                    vModel.setSelectGST(18.0);
                                                                } else if (pos == 4) {
                                                                    vModel.setSelectGST(28.0);
                                                                } else {
                                                                    vModel.setSelectGST(vModel.getGst());
                                                                }

                                                                productCardClass.UpdateRecords(vModel, model_ow_product);

                                                                if (checkisLastPostion)
                                                                    ((OrderCheckOutActivity) mContext).funCalulatedSubTotal("vari_spinner_gst_price adapter");
                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parent) {

                                                            }
                                                        }
            );
        }

    }

    /**
     * Builds a variant label from the product's attribute values for its first variant and stores
     * it there, where the sub-dealer section reads it.
     */
    private String getVariantName(Model_OW_PRODUCT model_product) {
        Map<String, Model_OW_Product_Attributes> map = db.get_OW_Product_Attribute(model_product.getProd_variants().get(0).getProduct_variant_id(),
                model_product.getProduct_id());

        String value = "";
        int cnt = 1;
        // Values are joined in the map's iteration order with " -" and the last one gets a
        // trailing space, e.g. Red and Large give "Red -Large ". An empty map yields an empty
        // label.
        for (Map.Entry<String, Model_OW_Product_Attributes> entry : map.entrySet()) {
            Model_OW_Product_Attributes model_product_attributes = entry.getValue();

            if (cnt > map.size()) {
                value = value + model_product_attributes.getPa_attribute_value() + " -";
            } else if (cnt == map.size()) {
                value = value + model_product_attributes.getPa_attribute_value() + " ";
            } else {
                value = value + model_product_attributes.getPa_attribute_value() + " -";
            }
            cnt++;

        }
        model_product.getProd_variants().get(0).setVariantnamecustme(value);
        return value;

    }
}
