// Stand-in for the company's backend server (test and start-command use only): order booking and order
// management (the company's order rights, place/edit an order, status actions, invoice PDF), the account's catalogue
// and stock, the older order flow, free samples and returns.
package stubs.server.features;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Locale;

import stubs.server.BackendServer;
import stubs.server.Envelopes;
import stubs.server.Feature;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Store;
import stubs.server.Views;

import static stubs.server.Views.dbl;
import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class Orders implements Feature {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        Views views = new Views(store);

        // The company's order rights (first sync, AddData.addOrderSetting): the settings (Add, Edit, Cancel, Confirm Order)
        // and each one's rights per user type.
        s.get("setting/company/order/list", req -> {
            String comp = str(req.user(), "comp_id");
            JsonObject settings = new JsonObject();
            settings.add("ow_order_based_settings", Store.array(views.ofCompany("order_settings", comp)));
            settings.add("ow_order_based_settings_rights", Store.array(views.ofCompany("order_setting_rights", comp)));
            JsonObject body = Envelopes.b(true, "Order settings");
            body.add("order_settings", settings);
            body.addProperty("mdf_dt_time", store.now());
            return body;
        });

        // Checkout (OrderCheckOutActivity): a new order, or the order ord_id edited; the signature is the file part.
        s.post("wa/addOrderWithoutImages", req -> placeOrder(s, store, req));
        s.post("wa/addOrderWithSignatureImages", req -> placeOrder(s, store, req));

        // Older order flow (ShopBookDeliveryDetailsActivity): products[i][prod_id|prod_price|qty|cases_qty|unit|gst].
        s.post("wa/CreateOrder", req -> {
            JsonArray products = lines(store, req, "qty");
            if (products.size() == 0) {
                return BackendServer.error("Please add a product");
            }
            JsonObject order;
            synchronized (store) {
                order = newOrder(store, req);
                order.addProperty("cust_id", req.intParam("cust_id", 0));
                order.addProperty("sup_id", req.intParam("sup_id", 0));
                order.addProperty("sup_assigned_id", req.intParam("sup_assigned_id", 0));
                order.addProperty("seller_account_id", req.intParam("sup_assigned_id", 0));
                order.addProperty("handling_charge", req.param("handling_charge", "0"));
                order.add("products", products);
                order.addProperty("total_price", total(products));
                order.addProperty("total_qty", quantity(products));
                track(store, order, req, "Placed", "Order placed");
                store.insert("orders", order);
            }
            return answer(req, "Order placed successfully", String.valueOf(num(order, "ord_id")));
        });

        // Order list and detail status actions (MoreBookOrderFragment, OrderSupplyCancelActivity ...).
        s.get("order/actionApp", req -> {
            String status = req.param("val", "").trim();
            synchronized (store) {
                JsonObject order = ofCompany(store.find("orders", "ord_id", req.param("id", "")), req);
                if (order == null) {
                    return BackendServer.error("Order not found");
                }
                if (status.isEmpty()) {
                    return BackendServer.error("Status is required");
                }
                String current = str(order, "status");
                if (current.equalsIgnoreCase("Cancelled") || current.equalsIgnoreCase("pre-closed")) {
                    return BackendServer.error("Order is already " + current);
                }
                order.addProperty("status", status);
                order.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
                String reason = req.param("reason", "");
                track(store, order, req, status, "Order " + status + (reason.isEmpty() ? "" : ": " + reason));
                store.touch(order);
                JsonObject body = new JsonObject();
                body.addProperty("status", true);
                body.addProperty("success", true);
                body.addProperty("message", "Order status changed");
                JsonObject details = new JsonObject();
                details.add("order_tracking", order.getAsJsonArray("track_orders"));
                body.add("order_details", details);
                return body;
            }
        });

        // Invoice PDF link (either endpoint, by company setting) and the PDF it points to (downloaded without a token).
        for (String path : new String[]{"order/generateOrderInvoiceURL", "ordersinvoice/generateMobileInvoicePDF"}) {
            s.get(path, req -> {
                JsonObject order = ofCompany(store.find("orders", "ord_id", req.param("order_id", "")), req);
                if (order == null) {
                    return BackendServer.error("Order not found");
                }
                JsonObject body = new JsonObject();
                body.addProperty("status", true);
                body.addProperty("message", "Invoice generated");
                body.addProperty("url", invoiceUrl(s, order));
                return body;
            });
        }
        s.publicRoute("GET", "ordersinvoice/file", req -> {
            JsonObject order = store.find("orders", "ord_id", req.param("order_id", ""));
            return order == null ? Reply.of(404, BackendServer.error("Order not found")) : invoicePdf(views, order);
        });

        // The account's catalogue and price lists (ProductListActivity): categories/getCustSupSynchProductData, with
        // pricelist_master the one price list of the account (an object, as the product list reads it).
        s.get("app/getCustSupSycProduct", req -> {
            HttpRequest forward = HttpRequest.newBuilder(URI.create(s.url() + "api/categories/getCustSupSynchProductData?" + query(req)))
                    .header("Authorization", "Bearer " + req.token()).GET().build();
            return JsonParser.parseString(HttpClient.newHttpClient().send(forward, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        });

        // Stock of one variant at one supplier (ProductListActivity, AddData).
        s.get("app/getInvertoryupdate", req -> {
            JsonArray stock = new JsonArray();
            for (JsonObject row : store.findAll("inventory_product", "product_variant_id", req.param("product_variant_id", ""))) {
                if (Store.matches(row, "sup_id", req.param("sup_id", "")) && Store.matches(row, "comp_id", req.param("comp_id", ""))) {
                    stock.add(row);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", true);
            body.add("inventory_product", stock);
            return body;
        });

        // Free samples (FreeSampleDeliveryDetailsActivity): products[i][prod_id|qty].
        s.post("wa/CreateFreeSample", req -> {
            JsonArray products = lines(store, req, "qty");
            if (products.size() == 0) {
                return BackendServer.error("Please add a product");
            }
            JsonObject sample = new JsonObject();
            synchronized (store) {
                sample.addProperty("sample_id", store.nextId("free_samples", "sample_id"));
                copy(req, sample, "comp_id", "org_id", "cust_id", "sup_id", "sup_assigned_id", "comments", "latitude", "longitude", "visit_id");
                sample.addProperty("user_id", req.intParam("logged_in_userid", 0));
                sample.addProperty("status", req.param("status", "Placed"));
                sample.add("products", products);
                store.insert("free_samples", sample);
            }
            return answer(req, "Free sample placed successfully", String.valueOf(num(sample, "sample_id")));
        });

        // Returns (ReturnAddProductActivity): products[i][prod_id|returns_qty] and the reason.
        s.post("wa/addReturn", req -> {
            JsonArray products = lines(store, req, "returns_qty");
            if (products.size() == 0) {
                return BackendServer.error("Please add a product");
            }
            if (req.param("reason", "").trim().isEmpty()) {
                return BackendServer.error("Reason is required");
            }
            JsonObject ret = new JsonObject();
            synchronized (store) {
                ret.addProperty("returns_id", store.nextId("returns", "returns_id"));
                copy(req, ret, "comp_id", "org_id", "cust_id", "sup_id", "user_type", "reason", "visit_id");
                ret.addProperty("add_by", req.intParam("logged_in_userid", 0));
                ret.add("products", products);
                store.insert("returns", ret);
            }
            return answer(req, "Return added successfully", String.valueOf(num(ret, "returns_id")));
        });
    }

    /** Places the checkout's order, or replaces the lines and totals of order ord_id when it is given. */
    private static Object placeOrder(BackendServer s, Store store, Request req) {
        JsonArray products = lines(store, req, "qty");
        if (products.size() == 0) {
            return BackendServer.error("Please add a product");
        }
        String buyer = req.param("buyer_account_id", "");
        JsonObject customer = store.find("customers", "cust_id", buyer);
        if (customer == null && store.find("suppliers", "sup_id", buyer) == null) {
            return BackendServer.error("Account not found");
        }
        JsonObject order;
        synchronized (store) {
            order = ofCompany(store.find("orders", "ord_id", req.param("ord_id", "")), req);
            boolean edit = order != null;
            if (!edit) {
                order = newOrder(store, req);
            }
            order.addProperty("buyer_account_id", Integer.parseInt(buyer));
            order.addProperty("cust_id", customer != null ? Integer.parseInt(buyer) : 0);
            order.addProperty("sup_id", customer != null ? 0 : Integer.parseInt(buyer));
            order.addProperty("seller_account_id", req.intParam("seller_account_id", 0));
            order.addProperty("sup_assigned_id", req.intParam("sup_assigned_id", 0));
            copy(req, order, "comments", "delivery_address", "delivery_date", "pricelist_id", "terms_conditions", "handling_charge",
                    "discount_percentage", "scheme_discount", "cust_sup_discount", "transportation_by", "latitude", "longitude", "visit_id");
            order.add("products", products);
            order.add("sub_dealer_details", subDealers(store, req, num(order, "ord_id")));
            order.addProperty("total_price", total(products));
            order.addProperty("total_qty", quantity(products));
            if (req.files.containsKey("image")) {
                order.addProperty("signature_image", req.fileNames.getOrDefault("image", "signature"));
            }
            order.addProperty("mdf_by", req.intParam("logged_in_userid", 0));
            if (edit) {
                track(store, order, req, str(order, "status"), "Order edited");
                store.touch(order);
            } else {
                track(store, order, req, "Placed", "Order placed");
                store.insert("orders", order);
            }
        }
        JsonObject body = answer(req, "Order placed successfully", String.valueOf(num(order, "ord_id")));
        body.addProperty("status", true);
        body.addProperty("message", "Order placed successfully");
        JsonObject response = body.getAsJsonObject("response");
        response.addProperty("mdf_dt_time", str(order, "mdf_dt"));
        response.addProperty("comp_ord_id", num(order, "comp_ord_id"));
        response.addProperty("PDFURL", invoiceUrl(s, order));
        return body;
    }

    /**
     * The sub-dealers' shares of the order lines, products[i][sub_dealer][k][order_subdealer_id|subdealer_account_id|qty|
     * delivery_priority]; a share sent as "new" gets the next id, an edited one keeps its own.
     */
    private static JsonArray subDealers(Store store, Request req, int ordId) {
        JsonArray shares = new JsonArray();
        for (int i = 0; req.param("products[" + i + "][prod_id]") != null || req.param("products[" + i + "][prod_variant_id]") != null; i++) {
            String p = "products[" + i + "][";
            JsonObject variant = store.find("product_variants", "product_variant_id", req.param(p + "prod_variant_id]", ""));
            for (int k = 0; req.param(p + "sub_dealer][" + k + "][subdealer_account_id]") != null; k++) {
                String d = p + "sub_dealer][" + k + "][";
                String account = req.param(d + "subdealer_account_id]");
                String id = req.param(d + "order_subdealer_id]", "new");
                boolean added = !id.matches("\\d+");
                JsonObject share = new JsonObject();
                share.addProperty("order_subdealer_id", added ? store.nextId("order_sub_dealers", "order_subdealer_id") : Integer.parseInt(id));
                share.addProperty("order_id", ordId);
                share.addProperty("account_id", (int) parse(account));
                share.addProperty("cust_id", (int) parse(account));
                JsonObject customer = store.find("customers", "cust_id", account);
                share.addProperty("cust_name", customer != null ? str(customer, "cust_name") : "");
                share.addProperty("product_id", variant != null ? num(variant, "product_id") : (int) parse(req.param(p + "prod_id]", "0")));
                share.addProperty("product_variant_id", variant != null ? num(variant, "product_variant_id") : 0);
                share.addProperty("qty", parse(req.param(d + "qty]", "0")));
                share.addProperty("delivery_priority", (int) parse(req.param(d + "delivery_priority]", "0")));
                if (added) {
                    store.insert("order_sub_dealers", share);
                }
                shares.add(share);
            }
        }
        return shares;
    }

    /** A new order row of the caller's company: ord_id, the company's next order number, status Placed. */
    private static JsonObject newOrder(Store store, Request req) {
        JsonObject order = new JsonObject();
        String comp = str(req.user(), "comp_id");
        int compOrdId = 1;
        for (JsonObject o : store.findAll("orders", "comp_id", comp)) {
            compOrdId = Math.max(compOrdId, num(o, "comp_ord_id") + 1);
        }
        order.addProperty("ord_id", store.nextId("orders", "ord_id"));
        order.addProperty("comp_ord_id", compOrdId);
        order.addProperty("comp_id", Integer.parseInt(comp));
        order.addProperty("org_id", req.intParam("org_id", num(req.user(), "org_id")));
        order.addProperty("user_id", num(req.user(), "user_id"));
        order.addProperty("add_by", num(req.user(), "user_id"));
        order.addProperty("status", "Placed");
        order.addProperty("seller_account_id", 0);
        order.addProperty("mdf_by", num(req.user(), "user_id"));
        for (String key : new String[]{"latitude", "longitude", "comments", "delivery_address"}) {
            order.addProperty(key, req.param(key, ""));
        }
        // the discounts as the order form gives them: each type ("%" or an amount) with its percentage and value
        String[][] discounts = {{"discount_type", "general_discount_type", "discount_pecentage", "discount_value", "discount_percentage"},
                {"cust_sup_discount_type", "cust_sup_discount_type", "cust_sup_discount_percentage", "cust_sup_discount_value", "cust_sup_discount"},
                {"scheme_discount_type", "scheme_discount_type", "scheme_discount_percentage", "scheme_discount_value", "scheme_discount"}};
        for (String[] d : discounts) {
            order.addProperty(d[0], req.param(d[1], "%"));
            order.addProperty(d[2], req.param(d[4], "0"));
            order.addProperty(d[3], req.param(d[4], "0"));
        }
        order.add("track_orders", new JsonArray());
        return order;
    }

    /**
     * The order lines products[i][...] of the request, numbered from 0, each completed from the product (and variant)
     * it names; qtyKey is the quantity field. Lines without a product or with no quantity are left out.
     */
    private static JsonArray lines(Store store, Request req, String qtyKey) {
        JsonArray lines = new JsonArray();
        for (int i = 0; req.param("products[" + i + "][prod_id]") != null || req.param("products[" + i + "][prod_variant_id]") != null; i++) {
            String p = "products[" + i + "][";
            JsonObject variant = store.find("product_variants", "product_variant_id", req.param(p + "prod_variant_id]", ""));
            String prodId = variant != null ? str(variant, "product_id") : req.param(p + "prod_id]", "");
            JsonObject product = store.find("products", "prod_id", prodId);
            double qty = parse(req.param(p + qtyKey + "]", "0"));
            // a line shared out among sub-dealers that comes with no quantity of its own is the sum of their shares
            double shared = 0;
            for (int k = 0; req.param(p + "sub_dealer][" + k + "][qty]") != null; k++) {
                shared += parse(req.param(p + "sub_dealer][" + k + "][qty]"));
            }
            qty = qty > 0 ? qty : shared;
            if (product == null || qty <= 0) {
                continue;
            }
            JsonObject line = new JsonObject();
            // a variant's line carries the variant's id as prod_id (the cart takes it as the variant)
            line.addProperty("prod_id", variant != null ? num(variant, "product_variant_id") : num(product, "prod_id"));
            line.addProperty("product_id", num(product, "prod_id"));
            line.addProperty("product_variant_id", variant != null ? num(variant, "product_variant_id") : 0);
            line.addProperty("ord_metadata_id", i + 1);
            line.addProperty("sku", variant != null ? str(variant, "sku") : str(product, "sku"));
            line.addProperty("prod_name", str(product, "prod_name") + (variant != null ? " " + str(variant, "variant_name") : ""));
            line.addProperty("prod_image", str(product, "prod_image"));
            line.addProperty("uom_name", str(product, "uom_name"));
            line.addProperty("uom_qty", str(product, "uom_qty"));
            line.addProperty("qty", (int) qty);
            line.addProperty(qtyKey, (int) qty);
            line.addProperty("supplied_qty", 0);
            line.addProperty("pending_qty", (int) qty);
            line.addProperty("prod_price", req.param(p + "prod_price]", variant != null ? str(variant, "price") : str(product, "prod_price")));
            line.addProperty("mrp", req.param(p + "mrp]", variant != null ? str(variant, "mrp") : str(product, "mrp")));
            line.addProperty("prod_gst", req.param(p + "gst]", str(product, "gst")));
            // the line's MRP, its amount at the price given and the tax on it (the order details show "IGST@18% on amount = tax")
            double amount = Math.round(qty * parse(str(line, "prod_price")) * 100) / 100.0;
            line.addProperty("prod_mrp", str(line, "mrp"));
            line.addProperty("discounted_amount", amount);
            line.addProperty("product_igstprice", Math.round(amount * parse(req.param(p + "igst]", str(line, "prod_gst")))) / 100.0);
            line.addProperty("cases_qty", (int) parse(req.param(p + "cases_qty]", "0")));
            line.addProperty("unit", (int) parse(req.param(p + "unit]", "0")));
            line.addProperty("cases_per_unit", variant != null ? num(variant, "unit_per_cases") : num(product, "unit_per_cases"));
            line.addProperty("free_qty", req.param(p + "free_qty]", "0"));
            line.addProperty("scheme_id", req.param(p + "scheme_id]", ""));
            lines.add(line);
        }
        return lines;
    }

    private static int quantity(JsonArray lines) {
        int qty = 0;
        for (int i = 0; i < lines.size(); i++) {
            qty += num(lines.get(i).getAsJsonObject(), "qty");
        }
        return qty;
    }

    private static double total(JsonArray lines) {
        double total = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            total += num(line, "qty") * dbl(line, "prod_price");
        }
        return Math.round(total * 100) / 100.0;
    }

    /** Adds a step to the order's tracker (the fields of the app's OrderTracker_Model). */
    private static void track(Store store, JsonObject order, Request req, String status, String statement) {
        JsonArray steps = order.has("track_orders") ? order.getAsJsonArray("track_orders") : new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("ote_id", store.nextId("order_tracking", "ote_id"));
        step.addProperty("ote_ord_id", num(order, "ord_id"));
        step.addProperty("ote_cust_id", num(order, "cust_id"));
        step.addProperty("ote_sup_id", num(order, "sup_id"));
        step.addProperty("ote_status", status);
        step.addProperty("ote_created_date", store.now());
        step.addProperty("ote_user_id", num(req.user(), "user_id"));
        step.addProperty("date", store.now());
        step.addProperty("statement", statement + " by " + str(req.user(), "user_fname"));
        store.insert("order_tracking", Store.copy(step));
        steps.add(step);
        order.add("track_orders", steps);
    }

    /** The legacy answer {"success", "response": {"message", "visit_id", "datetime", "result"}}. */
    private static JsonObject answer(Request req, String message, String result) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        response.addProperty("visit_id", req.param("visit_id", ""));
        response.addProperty("datetime", req.param("visit_intime", ""));
        response.addProperty("result", result);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("response", response);
        return body;
    }

    private static JsonObject ofCompany(JsonObject row, Request req) {
        return row != null && Store.matches(row, "comp_id", str(req.user(), "comp_id")) ? row : null;
    }

    private static void copy(Request req, JsonObject row, String... keys) {
        for (String key : keys) {
            if (req.param(key) != null) {
                row.addProperty(key, req.param(key));
            }
        }
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String query(Request req) {
        StringBuilder q = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : req.query.entrySet()) {
            q.append(q.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(e.getKey(), java.nio.charset.StandardCharsets.UTF_8))
                    .append('=').append(java.net.URLEncoder.encode(e.getValue(), java.nio.charset.StandardCharsets.UTF_8));
        }
        return q.toString();
    }

    private static String invoiceUrl(BackendServer s, JsonObject order) {
        return s.url() + "api/ordersinvoice/file?order_id=" + num(order, "ord_id");
    }

    /** A one-page PDF listing the order's lines and total. */
    private static String invoicePdf(Views views, JsonObject order) {
        JsonObject o = views.order(order);
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL (Invoice for order #" + num(o, "comp_ord_id") + " " + esc(str(o, "buyer_name")) + ") Tj");
        JsonArray lines = o.getAsJsonArray("products");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            text.append(" T* (").append(esc(str(line, "prod_name"))).append("  ").append(num(line, "qty")).append(" x ").append(str(line, "prod_price")).append(") Tj");
        }
        text.append(" T* (Total ").append(String.format(Locale.US, "%.2f", dbl(o, "total_price"))).append(") Tj ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static String esc(String s) {
        return s.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
