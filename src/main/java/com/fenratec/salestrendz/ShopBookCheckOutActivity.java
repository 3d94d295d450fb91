/*
 * Builds the cart from the product list passed in. showCart rebuilds the selected list and the
 * adapter rows together from each product's ticked flag, so a tapped row's position indexes the
 * matching product. editQty changes the products in place and then calls showCart again. Next
 * sends the whole list, the account extras and the total, with zero discount and zero charge.
 * Subclasses can swap the next screen and the quantity and price accessors.
 */
package com.fenratec.salestrendz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.model.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The older order's cart: the ticked products of "itemslist" with quantity x price and the total; tapping a line
 * changes its quantity (0 removes it). Next opens ShopBookDeliveryDetailsActivity with the list, the account extras
 * and the totals.
 */
public class ShopBookCheckOutActivity extends AppCompatActivity {

    /**
     * The whole product list from the previous screen, ticked and unticked; cart edits write into
     * these objects, and this same list is sent on.
     */
    ArrayList<ProductModel> list;
    /**
     * Holds only the ticked products, in the same order as the adapter rows.
     */
    List<ProductModel> selected = new ArrayList<>();
    ArrayAdapter<String> adapter;

    /**
     * A subclass overrides this to send Next to another screen with the same extras.
     */
    protected Class<?> getDeliveryActivity() {
        return ShopBookDeliveryDetailsActivity.class;
    }

    /**
     * The quantity and price accessors are the cart's only reads and writes of these values, so a
     * subclass can point them at other ProductModel fields.
     */
    protected int getQty(ProductModel product) {
        return product.getProd_no_of_qty_order();
    }

    protected void setQty(ProductModel product, int qty) {
        product.setProd_no_of_qty_order(qty);
    }

    protected float getPrice(ProductModel product) {
        return product.getProd_price();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        // The list arrives under "itemslist" as an ArrayList and is used as given.
        list = (ArrayList<ProductModel>) getIntent().getSerializableExtra("itemslist");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("user_name"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes selected because showCart fills selected and the adapter in
                // the same order.
                editQty(selected.get(position));
            }
        });
        // Runs after the adapter is set, since showCart fills it.
        showCart();

        TextView btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.VISIBLE);
        btn_submit.setText("Next");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, Next stays on this screen and only shows a toast.
                if (selected.isEmpty()) {
                    Toast.makeText(ShopBookCheckOutActivity.this, "Cart is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Locale.US keeps a point as the decimal separator whatever the device language;
                // for example, 15.5 becomes "15.50".
                String total = String.format(Locale.US, "%.2f", getTotal());
                Intent intent = new Intent(ShopBookCheckOutActivity.this, getDeliveryActivity());
                // Unticked products go on too; their ticked flag is what marks the cart lines.
                intent.putExtra("itemslist", list);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                intent.putExtra("user_type", getIntent().getStringExtra("user_type"));
                intent.putExtra("user_name", getIntent().getStringExtra("user_name"));
                // Only one type id is forwarded, the supplier's first; if neither was received,
                // none is sent.
                if (getIntent().hasExtra("selected_sup_type_id")) {
                    intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
                } else if (getIntent().hasExtra("selected_cust_type_id")) {
                    intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
                }
                // Both discount percentages and the handling charge are "0", so the before, after
                // and total amounts are all the same figure.
                intent.putExtra("cust_sup_discount_applicable_percentage", "0");
                intent.putExtra("discount_applicable_pecentage", "0");
                intent.putExtra("before_discount_total_price", total);
                intent.putExtra("after_discount_total_price", total);
                intent.putExtra("total_amount", total);
                intent.putExtra("handling_charge", "0");
                startActivity(intent);
                // This screen closes once the next one starts, so Back from there skips the cart.
                finish();
            }
        });
    }

    /**
     * Sums quantity times price over the ticked products; for example, 3 x 2.5 + 2 x 4.0 = 15.5.
     * Each line is multiplied in float before being added to the double total.
     */
    double getTotal() {
        double total = 0;
        for (ProductModel product : selected) {
            total += getQty(product) * getPrice(product);
        }
        return total;
    }

    void showCart() {
        // Both are cleared and refilled in one pass so they stay aligned index for index.
        selected.clear();
        adapter.clear();
        for (ProductModel product : list) {
            if (product.isSelected()) {
                selected.add(product);
                // For a quantity of 3 at 2.5, the row reads "3 x 2.5 = 7.50": the price uses
                // float's default text, and only the line total is fixed to two decimals.
                adapter.add(product.getProd_name() + "\n" + getQty(product) + " x " + getPrice(product) + " = " + String.format(Locale.US, "%.2f", getQty(product) * getPrice(product)));
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text shows once nothing is ticked, for example after the last line's quantity
        // is set to 0.
        findViewById(R.id.txt_empty).setVisibility(selected.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.txt_subtitle)).setText(selected.size() + " Items  Total: " + String.format(Locale.US, "%.2f", getTotal()));
    }

    void editQty(final ProductModel product) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(getQty(product)));
        new AlertDialog.Builder(this).setTitle(product.getProd_name()).setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field counts as 0.
                        int qty = input.getText().toString().isEmpty() ? 0 : Integer.parseInt(input.getText().toString());
                        if (qty <= 0) {
                            // A quantity of 0 or less unticks the product instead of storing it,
                            // so its old quantity stays on the object while it leaves the cart and
                            // the total.
                            product.setSelected(false);
                        } else {
                            setQty(product, qty);
                        }
                        // Rebuilt after either branch so the rows, the item count and the total
                        // all reflect the change.
                        showCart();
                    }
                }).setNegativeButton("Cancel", null).show();
    }
}
