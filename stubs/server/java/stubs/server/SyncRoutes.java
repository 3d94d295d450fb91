// Stand-in for the company's backend server (test and start-command use only): the master-data
// lists the app copies into its local database after login and on refresh (legacy envelope A lists
// with mdf_dt_time increments and page/limit paging, the v4 account and mapping lists, and the
// product catalogue).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubs.server.features.Visits;

import static stubs.server.Views.dbl;
import static stubs.server.Views.ids;
import static stubs.server.Views.num;
import static stubs.server.Views.str;

public class SyncRoutes implements Feature {

    private Store store;
    private Views views;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        views = new Views(store);

        s.get("organisation/lists", req -> legacy(req, "organisations", views::organisation, false));
        s.get("activity/lists", req -> legacy(req, "activity_types", views::activity, false));
        s.get("customertype/lists", req -> legacy(req, "customer_types", t -> views.accountType(t, "cust"), false));
        s.get("suppliertype/lists", req -> legacy(req, "supplier_types", t -> views.accountType(t, "sup"), false));
        s.get("productcategory/lists", req -> legacy(req, "categories", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("cat_id", num(c, "cat_id"));
            o.addProperty("cat_name", str(c, "cat_name"));
            o.addProperty("status_name", Views.statusName(str(c, "status")));
            o.addProperty("sku_prefix", str(c, "sku_prefix"));
            o.addProperty("add_dt", str(c, "add_dt"));
            return o;
        }, false));
        s.get("product/lists", req -> legacy(req, "products", views::product, false));
        s.get("route/lists", req -> legacy(req, "routes", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("route_id", num(r, "route_id"));
            JsonArray info = new JsonArray();
            info.add(views.route(r));
            o.add("route_info", info);
            return o;
        }, true));
        s.get("customer/lists", req -> legacy(req, "customers", views::customerListItem, true));
        s.get("supplier/lists", req -> legacy(req, "suppliers", views::supplierListItem, true));
        s.get("order/lists", req -> legacy(req, "orders", o -> {
            JsonObject order = views.order(o);
            JsonObject outer = Store.copy(order);
            outer.remove("products");
            JsonArray info = new JsonArray();
            info.add(order);
            outer.add("ord_info", info);
            return outer;
        }, true));
        s.get("user/lists", req -> {
            String type = req.param("user_type_id", "");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : views.ofCompany("users", comp(req))) {
                if (type.isEmpty() || Store.matches(u, "user_type_id", type)) {
                    users.add(u);
                }
            }
            return legacyRows(req, users, u -> views.user(u, true), true);
        });

        s.get("labelsett/lists", req -> {
            JsonObject labels = labels(comp(req));
            JsonObject result = labels.deepCopy();
            result.add("result", labels);
            return Envelopes.a(true, "Labels", result, store.now());
        });

        s.get("product/getCustSupActivityList", req -> {
            JsonObject result = new JsonObject();
            for (JsonObject label : views.ofCompany("visit_labels", comp(req))) {
                if (Store.matches(label, "kind", "visit_in")) {
                    result.add("label", visitLabel(label));
                }
            }
            for (JsonObject a : views.ofCompany("visit_activity_settings", comp(req))) {
                JsonObject activities = new JsonObject();
                activities.add("Customer", Visits.activitiesByType(store, comp(req), "Customer"));
                activities.add("Supplier", Visits.activitiesByType(store, comp(req), "Supplier"));
                result.add("activites", activities);
            }
            JsonObject envelope = Envelopes.a(true, "Visit in settings", result, store.now());
            JsonObject settings = new JsonObject();
            settings.addProperty("is_geolocation_activity_mandatory", str(store.company(comp(req)), "is_geolocation_activity_mandatory"));
            envelope.add("settings", settings);
            return envelope;
        });

        s.post("setting/label/visitout", req -> {
            JsonObject result = new JsonObject();
            for (JsonObject vo : views.ofCompany("visit_outcomes", comp(req))) {
                JsonObject o = new JsonObject();
                o.addProperty("visit_outcome_id", str(vo, "visit_outcome_id"));
                o.addProperty("title", str(vo, "title"));
                result.add("vo", o);
                JsonArray values = new JsonArray();
                for (JsonObject v : store.findAll("visit_outcome_values", "visit_outcome_id", str(vo, "visit_outcome_id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("visitoutcome_values_id", str(v, "visitoutcome_values_id"));
                    item.addProperty("comp_id", str(v, "comp_id"));
                    item.addProperty("image", str(v, "image"));
                    item.addProperty("status", str(v, "status"));
                    item.addProperty("title", str(v, "title"));
                    values.add(item);
                }
                result.add("values", values);
            }
            for (JsonObject label : views.ofCompany("visit_labels", comp(req))) {
                if (Store.matches(label, "kind", "next_visit_purpose")) {
                    result.add("nextvisitpurpose", visitLabel(label));
                }
            }
            return Envelopes.a(true, "Visit out settings", result, store.now());
        });

        s.get("setting/company/customfields/list", req -> {
            JsonArray settings = new JsonArray();
            for (JsonObject f : views.ofCompany("account_form_fields", comp(req))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"custom_form_setting_id", "form_component_id", "requested_label", "is_mendatory",
                        "cust_appearance", "lead_appearance", "sup_appearance", "position_priority", "status", "comp_id", "add_by"}) {
                    item.add(k, f.get(k));
                }
                item.addProperty("mdf_by", num(f, "add_by"));
                item.addProperty("created_at", str(f, "add_dt"));
                item.addProperty("updated_at", str(f, "mdf_dt"));
                JsonObject details = new JsonObject();
                details.addProperty("component_label", str(f, "component_label"));
                details.addProperty("form_component_id", num(f, "form_component_id"));
                for (String k : new String[]{"component_type", "is_system_field", "is_editable", "placeholder", "values", "default_value", "is_default"}) {
                    details.addProperty(k, str(f, k));
                }
                details.addProperty("is_mendatory", str(f, "is_mendatory"));
                item.add("custom_field_details", details);
                settings.add(item);
            }
            JsonObject body = Envelopes.b(true, "Custom fields");
            body.add("settings", settings);
            return body;
        });

        s.get("categories/getCompanysynchronizationData", req -> {
            JsonObject body = Envelopes.b(true, "Company data");
            JsonObject details = new JsonObject();
            for (String section : CATALOGUE) {
                details.add(section, catalogue(section, comp(req), req.param("org_id", "")));
            }
            details.addProperty("latest_variant_updated_at", latestVariantUpdate(comp(req)));
            body.add("company_details", details);
            return body;
        });

        // Paged catalogue: page counts from 0, total_pages per section.
        s.get("app/getProductByCompanyMappingList", req -> {
            int page = Math.max(0, req.intParam("page", 0));
            int limit = Math.max(1, req.intParam("limit", 50));
            JsonObject body = Envelopes.b(true, "Company data");
            JsonObject details = new JsonObject();
            JsonObject totals = new JsonObject();
            String[][] sections = {{"products", "product"}, {"product_variants", "variant"}, {"pricelist_master", "pricelist"},
                    {"slabs", "slabs"}, {"pricelist_products", "pricelist_products"}, {"product_attributes", "products_attributes"},
                    {"categories", "categories"}, {"attributes", "attributes"}, {"all_companies", "companies"}, {"inventory", "inventory"},
                    {"inventory_product", "inventory_product"}, {"schemes", "schemes"}, {"schemes_accounts", "schemes_accounts"},
                    {"schemes_org", "schemes_org"}, {"schemes_acctypes", "schemes_acctypes"}, {"schemes_products", "schemes_products"},
                    {"schemes_pricelist", "schemes_pricelist"}, {"schemes_types", "schemes_types"},
                    {"pricelist_cust_sup_type", "pricelist_custsuptype"}, {"org_pricelist", "pricelist_organization"},
                    {"pricelist_cust_sup_mapping", "pricelist_custsup"}};
            for (String[] section : sections) {
                JsonArray all = catalogue(section[0], comp(req), req.param("org_id", ""));
                details.add(section[0], slice(all, page, limit));
                totals.addProperty(section[1], (all.size() + limit - 1) / limit);
            }
            details.addProperty("latest_variant_updated_at", latestVariantUpdate(comp(req)));
            body.add("company_details", details);
            body.add("total_pages", totals);
            body.add("pricelist_products_deleted", new JsonArray());
            return body;
        });

        s.get("app/getProductCustOrgMappingList", req -> {
            int page = Math.max(0, req.intParam("page", 0));
            int limit = Math.max(1, req.intParam("limit", 100));
            JsonObject body = Envelopes.b(true, "Price list mapping");
            JsonObject details = new JsonObject();
            JsonObject totals = new JsonObject();
            String[][] sections = {{"pricelist_cust_sup_mapping", "pricelist_custsup"}, {"pricelist_cust_sup_type", "pricelist_custsuptype"},
                    {"org_pricelist", "pricelist_organization"}};
            for (String[] section : sections) {
                JsonArray all = catalogue(section[0], comp(req), "");
                details.add(section[0], slice(all, page, limit));
                totals.addProperty(section[1], (all.size() + limit - 1) / limit);
            }
            body.add("company_details", details);
            body.add("total_pages", totals);
            return body;
        });

        // Products with the prices of the account's price list, changed since lastUpdatedDate.
        s.get("categories/getCustSupSynchProductData", req -> {
            String comp = comp(req);
            String accountId = req.param("account_id", "");
            JsonObject account = store.find("customers", "cust_id", accountId);
            if (account == null) {
                account = store.find("suppliers", "sup_id", accountId);
            }
            String pricelistId = str(account, "pricelist_id");
            String since = req.param("lastUpdatedDate", "");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : views.ofCompany("products", comp)) {
                JsonObject product = owProduct(p);
                JsonArray variants = new JsonArray();
                boolean changed = since.isEmpty() || str(p, "mdf_dt").compareTo(since) >= 0;
                for (JsonObject v : store.findAll("product_variants", "product_id", str(p, "prod_id"))) {
                    JsonObject variant = owVariant(v, p);
                    for (JsonObject pp : store.findAll("pricelist_products", "pp_product_variant_id", str(v, "product_variant_id"))) {
                        if (Store.matches(pp, "pp_pricelist_id", pricelistId)) {
                            JsonObject price = owPrice(pp);
                            JsonArray slabs = new JsonArray();
                            for (JsonObject slab : store.findAll("pricelist_slabs", "product_variant_id", str(v, "product_variant_id"))) {
                                if (Store.matches(slab, "pricelist_master_id", pricelistId)) {
                                    slabs.add(slab);
                                }
                            }
                            price.add("pricelist_slabs", slabs);
                            variant.add("product_pricelist", price);
                            changed |= since.isEmpty() || str(pp, "mdf_dt").compareTo(since) >= 0;
                        }
                    }
                    changed |= since.isEmpty() || str(v, "mdf_dt").compareTo(since) >= 0;
                    variants.add(variant);
                }
                product.add("product_variants", variants);
                if (changed) {
                    products.add(product);
                }
            }
            int limit = Math.max(1, req.intParam("limit", 50));
            int page = Math.max(1, req.intParam("page", 1));
            JsonObject body = Envelopes.b(true, "Products");
            body.add("products", slice(Store.array(products), page - 1, limit));
            body.addProperty("total_pages", (products.size() + limit - 1) / limit);
            body.add("pricelist_products_deleted", new JsonArray());
            // pricelist_master is the account's one price list, an object, as the app reads it.
            JsonArray masters = catalogue("pricelist_master", comp, "");
            for (int i = 0; i < masters.size(); i++) {
                if (Store.matches(masters.get(i).getAsJsonObject(), "price_list_master_id", pricelistId)) {
                    body.add("pricelist_master", masters.get(i));
                }
            }
            body.add("attributes", new JsonArray());
            JsonObject mapping = new JsonObject();
            mapping.add("individual_account", catalogue("individual_account", comp, ""));
            mapping.add("cust_sup_type_price_link", catalogue("pricelist_cust_sup_type", comp, ""));
            mapping.add("org_pricelist", catalogue("org_pricelist", comp, ""));
            body.add("pricelist_mapping", mapping);
            return body;
        });

        // ---- v4 accounts and mappings ----

        s.get("app/getAccountCompanySettingList", req -> {
            JsonArray raw = new JsonArray();
            for (JsonObject setting : views.ofCompany("credit_limit_settings", comp(req))) {
                JsonObject item = Store.copy(setting);
                item.addProperty("created_at", str(setting, "add_dt"));
                item.addProperty("updated_at", str(setting, "mdf_dt"));
                raw.add(item);
            }
            JsonObject body = Envelopes.b(true, "Company settings");
            body.add("raw_settings", raw);
            return body;
        });

        s.get("app/getCompanyLabelSetting", req -> {
            JsonObject company = store.company(comp(req));
            JsonObject body = Envelopes.b(true, "Label settings");
            body.add("result", company.has("restrictions") ? company.getAsJsonObject("restrictions").deepCopy() : new JsonObject());
            return body;
        });

        s.get("app/getAccountList", req -> {
            List<JsonObject> accounts = Store.modifiedSince(views.accounts(comp(req), req.param("type", "customer")), req.param("last_sync_date", ""));
            JsonObject body = Envelopes.b(true, "Accounts");
            body.add("result", Envelopes.page(accounts, req.intParam("page", 1), req.intParam("limit", 100)));
            return body;
        });

        s.get("app/getAccountListTypeDateWise", req -> {
            List<JsonObject> accounts = Store.modifiedSince(views.accounts(comp(req), req.param("type", "customer")), req.param("last_sync_date", ""));
            JsonObject body = Envelopes.b(true, "Accounts");
            body.add("result", Envelopes.page(accounts, req.intParam("page", 1), req.intParam("limit", 100)));
            return body;
        });

        // Accounts and routes on the user's schedules.
        s.get("app/getAccountListType", req -> {
            String type = req.param("type", "customer");
            JsonArray accountIds = new JsonArray();
            JsonArray routeIds = new JsonArray();
            for (JsonObject schedule : store.findAll("schedules", "user_id", str(req.user(), "user_id"))) {
                String accountId = str(schedule, "account_id");
                boolean isCustomer = store.find("customers", "cust_id", accountId) != null;
                if (!accountId.isEmpty() && isCustomer == "customer".equals(type) && !accountIds.contains(new JsonPrimitive(num(schedule, "account_id")))) {
                    accountIds.add(num(schedule, "account_id"));
                }
                if (!str(schedule, "route_id").isEmpty() && !routeIds.contains(new JsonPrimitive(num(schedule, "route_id")))) {
                    routeIds.add(num(schedule, "route_id"));
                }
            }
            JsonObject body = Envelopes.b(true, "Scheduled accounts");
            body.add("schedules_account_ids", accountIds);
            body.add("schedules_routes_ids", routeIds);
            return body;
        });

        s.get("app/getAccountMappingList", req -> mappingPage(req, mappings(comp(req), req.param("mapping_type", "organisations"))));
        s.get("app/getAccountDateWiseMappingList", req -> mappingPage(req, mappings(comp(req), req.param("mapping_type", "organisations"))));

        s.get("app/getAccountUserMappingList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String type : new String[]{"customer", "supplier"}) {
                String table = type.equals("customer") ? "customers" : "suppliers";
                String key = type.equals("customer") ? "cust_id" : "sup_id";
                for (JsonObject account : views.ofCompany(table, comp(req))) {
                    List<String> users = new ArrayList<>(ids(account, "salesman_ids"));
                    if (num(account, "user_id") > 0) {
                        users.add(str(account, "user_id"));
                    }
                    // A rep who no longer serves the account keeps the row of their link, marked deleted.
                    List<String> linked = linkedIds("user", num(account, key));
                    for (String userId : users) {
                        linked.remove(userId);
                    }
                    users.addAll(linked);
                    for (String userId : users) {
                        JsonObject user = store.user(userId);
                        JsonObject m = new JsonObject();
                        m.addProperty("account_user_id", views.linkId("user", num(account, key), Integer.parseInt(userId)));
                        m.addProperty("account_id", num(account, key));
                        m.addProperty("user_id", num(user, "user_id"));
                        m.addProperty("user_name", str(user, "user_fname"));
                        m.addProperty("user_type_id", num(user, "user_type_id"));
                        m.addProperty("user_type_name", views.userTypeName(str(user, "user_type_id")));
                        m.addProperty("comp_id", num(account, "comp_id"));
                        m.addProperty("status", "Active");
                        m.addProperty("is_deleted", linked.contains(userId) ? "1" : "0");
                        m.addProperty("add_by", num(account, "add_by"));
                        m.addProperty("mdf_by", num(account, "add_by"));
                        m.addProperty("created_at", str(account, "add_dt"));
                        m.addProperty("updated_at", str(account, "mdf_dt"));
                        m.addProperty("mdf_dt", str(account, "mdf_dt"));
                        rows.add(m);
                    }
                }
            }
            return mappingPage(req, rows);
        });

        // Each account has default access to the suppliers of its organisations and the reps of its
        // route; unassigned_ids lists those that don't serve it (supplier account ids, user ids).
        s.get("app/getAccountDefaultMapping", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String type : new String[]{"customer", "supplier"}) {
                for (JsonObject row : views.ofCompany(type.equals("customer") ? "customers" : "suppliers", comp(req))) {
                    List<String> orgs = type.equals("customer") ? List.of(str(row, "org_id")) : ids(row, "org_ids");
                    List<String> suppliers = new ArrayList<>();
                    for (JsonObject sup : views.ofCompany("suppliers", comp(req))) {
                        if (!java.util.Collections.disjoint(orgs, ids(sup, "org_ids")) && !ids(row, "sup_ids").contains(str(sup, "sup_id"))) {
                            suppliers.add(str(sup, "sup_id"));
                        }
                    }
                    List<String> reps = new ArrayList<>(ids(store.find("routes", "route_id", str(row, "route_id")), "user_ids"));
                    reps.removeAll(ids(row, "salesman_ids"));
                    JsonObject account = views.account(row, type);
                    rows.add(defaultMapping(account, "supplier_account", suppliers));
                    rows.add(defaultMapping(account, "user", reps));
                }
            }
            return mappingPage(req, rows);
        });

        s.get("app/getAccountContactList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : views.ofCompany("contacts", comp(req))) {
                JsonObject m = new JsonObject();
                m.addProperty("_id", str(c, "contact_id"));
                m.addProperty("account_user_id", num(c, "contact_id"));
                m.addProperty("account_id", num(c, "account_id"));
                m.addProperty("comp_id", num(c, "comp_id"));
                m.addProperty("contact_person_name", str(c, "contact_person_name"));
                m.addProperty("contact_person_number", str(c, "contact_person_number"));
                m.addProperty("contact_person_email", str(c, "contact_person_email"));
                m.addProperty("contact_person_image", str(c, "contact_person_image"));
                m.addProperty("designation", str(c, "designation"));
                m.addProperty("is_login", num(c, "user_id") > 0 ? 1 : 0);
                m.addProperty("account_unique_id", str(c, "account_id") + "-" + str(c, "contact_id"));
                m.addProperty("survey_id", num(c, "survey_id"));
                m.addProperty("added_at", str(c, "add_dt"));
                m.addProperty("created_at", str(c, "add_dt"));
                m.addProperty("updated_at", str(c, "mdf_dt"));
                m.addProperty("mdf_dt", str(c, "mdf_dt"));
                rows.add(m);
            }
            return mappingPage(req, rows);
        });
    }

    // ---- helpers ----

    interface Shape {
        JsonObject of(JsonObject row);
    }

    /** The requesting user's company. */
    private String comp(Request req) {
        return str(req.user(), "comp_id");
    }

    /** Envelope A list of a table's company rows, changed since mdf_dt_time; paged when asked. */
    private JsonObject legacy(Request req, String table, Shape shape, boolean paged) {
        return legacyRows(req, views.ofCompany(table, comp(req)), shape, paged);
    }

    private JsonObject legacyRows(Request req, List<JsonObject> rows, Shape shape, boolean paged) {
        String now = store.now();
        List<JsonObject> changed = Store.modifiedSince(rows, req.param("mdf_dt_time", ""));
        int limit = req.intParam("limit", 0);
        if (paged && limit > 0) {
            int page = Math.max(1, req.intParam("page", 1));
            changed = changed.subList(Math.min(changed.size(), (page - 1) * limit), Math.min(changed.size(), page * limit));
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : changed) {
            result.add(shape.of(row));
        }
        return Envelopes.a(true, result.size() + " records", result, now);
    }

    private JsonObject mappingPage(Request req, List<JsonObject> rows) {
        List<JsonObject> changed = Store.modifiedSince(rows, req.param("last_sync_date", ""));
        JsonObject body = Envelopes.page(changed, req.intParam("page", 1), req.intParam("limit", 100));
        body.addProperty("status", true);
        body.addProperty("message", changed.size() + " records");
        return body;
    }

    /** Route or organisation links of every customer and supplier. */
    private List<JsonObject> mappings(String comp, String type) {
        List<JsonObject> rows = new ArrayList<>();
        boolean routes = type.trim().startsWith("route");
        for (JsonObject c : views.ofCompany("customers", comp)) {
            if (routes && num(c, "route_id") > 0) {
                rows.add(views.link("route", c, num(c, "cust_id"), num(c, "route_id")));
            } else if (!routes) {
                rows.add(views.link("org", c, num(c, "cust_id"), num(c, "org_id")));
            }
        }
        for (JsonObject sup : views.ofCompany("suppliers", comp)) {
            if (!routes) {
                for (String orgId : ids(sup, "org_ids")) {
                    rows.add(views.link("org", sup, num(sup, "sup_id"), Integer.parseInt(orgId)));
                }
            }
        }
        return rows;
    }

    private JsonObject defaultMapping(JsonObject account, String type, List<String> unassigned) {
        JsonObject m = new JsonObject();
        m.addProperty("default_mapping_id", views.linkId("default_" + type, num(account, "account_id"), 0));
        m.addProperty("account_id", num(account, "account_id"));
        m.addProperty("comp_id", num(account, "comp_id"));
        m.addProperty("mapping_type", "default");
        m.addProperty("type", type);
        m.addProperty("is_default_access", "1");
        m.addProperty("unassigned_ids", String.join(",", unassigned));
        m.addProperty("description", "Default access, less the unassigned ids");
        m.addProperty("add_by", num(account, "add_by"));
        m.addProperty("mdf_by", num(account, "add_by"));
        m.addProperty("created_at", str(account, "created_at"));
        m.addProperty("updated_at", str(account, "updated_at"));
        m.addProperty("mdf_dt", str(account, "updated_at"));
        return m;
    }

    /** The linked ids that ever had a mapping row of this kind for the account. */
    private List<String> linkedIds(String kind, int accountId) {
        List<String> linked = new ArrayList<>();
        String prefix = kind + ":" + accountId + ":";
        for (JsonObject row : store.table("mapping_ids")) {
            if (str(row, "link").startsWith(prefix)) {
                linked.add(str(row, "link").substring(prefix.length()));
            }
        }
        return linked;
    }

    private JsonObject labels(String comp) {
        JsonObject company = store.company(comp);
        return company != null && company.has("labels") ? company.getAsJsonObject("labels").deepCopy() : new JsonObject();
    }

    private static JsonObject visitLabel(JsonObject label) {
        JsonObject o = new JsonObject();
        o.addProperty("label_id", num(label, "label_id"));
        o.addProperty("comp_id", num(label, "comp_id"));
        o.addProperty("title", str(label, "title"));
        o.addProperty("status", str(label, "status"));
        // The app maps the label onto its model, whose form_controls is a list of controls with
        // their values (ModelVisitPurpose.FormControl): the stored controls go out in that shape.
        o.add("form_controls", Visits.label(label).get("form_controls"));
        return o;
    }

    private static JsonArray slice(JsonArray all, int page, int limit) {
        JsonArray part = new JsonArray();
        for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) {
            part.add(all.get(i));
        }
        return part;
    }

    private String latestVariantUpdate(String comp) {
        String latest = "";
        for (JsonObject v : views.ofCompany("product_variants", comp)) {
            if (str(v, "mdf_dt").compareTo(latest) > 0) {
                latest = str(v, "mdf_dt");
            }
        }
        return latest;
    }

    static final String[] CATALOGUE = {"categories", "products", "product_variants", "attributes", "product_attributes",
            "pricelist_master", "pricelist_products", "individual_account", "slabs", "all_companies", "inventory",
            "inventory_product", "pricelist_cust_sup_type", "org_pricelist"};

    /** One section of the company catalogue, in the fields of the app's Model_OW_* classes. */
    private JsonArray catalogue(String section, String comp, String orgId) {
        JsonArray list = new JsonArray();
        switch (section) {
            case "categories":
                for (JsonObject c : views.ofCompany("categories", comp)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("product_cat_id", num(c, "cat_id"));
                    o.addProperty("comp_id", num(c, "comp_id"));
                    o.addProperty("product_cat_name", str(c, "cat_name"));
                    o.addProperty("category_description", str(c, "description"));
                    o.addProperty("status", str(c, "status"));
                    o.addProperty("add_by", num(c, "add_by"));
                    list.add(o);
                }
                break;
            case "products":
                for (JsonObject p : views.ofCompany("products", comp)) {
                    if (orgId.isEmpty() || orgId.equals("0") || Store.matches(p, "org_id", orgId)) {
                        list.add(owProduct(p));
                    }
                }
                break;
            case "product_variants":
                for (JsonObject v : views.ofCompany("product_variants", comp)) {
                    list.add(owVariant(v, store.find("products", "prod_id", str(v, "product_id"))));
                }
                break;
            case "pricelist_master":
                for (JsonObject pl : views.ofCompany("pricelists", comp)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"price_list_master_id", "comp_id", "name", "visibility_status", "price_editable", "minmax_basedon",
                            "min_price", "max_price", "terms_conditions", "status", "handling_charges_enabled", "challan_based_handling",
                            "direct_billing_handling", "challan_based_handling_charges", "direct_billing_handling_charges"}) {
                        o.add(k, pl.get(k));
                    }
                    o.addProperty("file", "");
                    o.addProperty("json_file", "");
                    o.addProperty("add_by", str(pl, "add_by"));
                    list.add(o);
                }
                break;
            case "pricelist_products":
                for (JsonObject pp : views.ofCompany("pricelist_products", comp)) {
                    list.add(owPrice(pp));
                }
                break;
            case "individual_account":
            case "pricelist_cust_sup_mapping":
                for (JsonObject c : views.ofCompany("customers", comp)) {
                    list.addAll(views.individualAccount(c, "customer", "cust_id"));
                }
                for (JsonObject sup : views.ofCompany("suppliers", comp)) {
                    list.addAll(views.individualAccount(sup, "supplier", "sup_id"));
                }
                break;
            case "all_companies":
                for (JsonObject c : store.table("companies")) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"comp_id", "comp_name", "timezone", "currency", "language", "state", "vat_no"}) {
                        o.add(k, c.get(k));
                    }
                    list.add(o);
                }
                break;
            case "pricelist_cust_sup_type": {
                int id = 1;
                for (JsonObject pl : views.ofCompany("pricelists", comp)) {
                    List<String> typeIds = new ArrayList<>(ids(pl, "cust_type_ids"));
                    typeIds.addAll(ids(pl, "sup_type_ids"));
                    for (String typeId : typeIds) {
                        for (String org : ids(pl, "org_ids")) {
                            JsonObject o = new JsonObject();
                            o.addProperty("cust_sup_type_price_link_id", id++);
                            o.addProperty("cust_sup_type_id", Integer.parseInt(typeId));
                            o.addProperty("status", "active");
                            o.addProperty("comp_id", num(pl, "comp_id"));
                            o.addProperty("org_id", Integer.parseInt(org));
                            o.addProperty("price_list_master_id", num(pl, "price_list_master_id"));
                            o.addProperty("created_at", str(pl, "add_dt"));
                            o.addProperty("updated_at", str(pl, "mdf_dt"));
                            list.add(o);
                        }
                    }
                }
                break;
            }
            case "org_pricelist": {
                int id = 1;
                for (JsonObject pl : views.ofCompany("pricelists", comp)) {
                    for (String org : ids(pl, "org_ids")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("op_id", id++);
                        o.addProperty("op_pricelist_id", num(pl, "price_list_master_id"));
                        o.addProperty("op_org_id", Integer.parseInt(org));
                        o.addProperty("op_comp_id", num(pl, "comp_id"));
                        o.addProperty("op_status", "active");
                        o.addProperty("op_created_at", str(pl, "add_dt"));
                        o.addProperty("op_updated_at", str(pl, "mdf_dt"));
                        list.add(o);
                    }
                }
                break;
            }
            default:
                // attributes, slabs, inventory, schemes...: rows kept as they are stored
                for (JsonObject row : views.ofCompany(section, comp)) {
                    list.add(row);
                }
        }
        return list;
    }

    private JsonObject owProduct(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", num(p, "prod_id"));
        o.addProperty("comp_id", num(p, "comp_id"));
        o.addProperty("org_id", num(p, "org_id"));
        o.addProperty("product_cat_id", num(p, "cat_id"));
        o.addProperty("product_subcat_id", 0);
        o.addProperty("add_by", num(p, "add_by"));
        o.addProperty("unit_per_cases", num(p, "unit_per_cases"));
        o.addProperty("product_name", str(p, "prod_name"));
        o.addProperty("status", Views.statusName(str(p, "status")).toLowerCase());
        o.addProperty("hsn", str(p, "hsn"));
        o.addProperty("sku", str(p, "sku"));
        o.addProperty("weight", str(p, "weight"));
        o.addProperty("type", "product");
        o.addProperty("price", dbl(p, "prod_price"));
        o.addProperty("mrp", dbl(p, "mrp"));
        o.addProperty("gst", dbl(p, "gst"));
        o.addProperty("product_description", str(p, "description"));
        o.add("images", new JsonArray());
        return o;
    }

    private JsonObject owVariant(JsonObject v, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("product_variant_id", num(v, "product_variant_id"));
        o.addProperty("product_id", num(v, "product_id"));
        o.addProperty("comp_id", num(v, "comp_id"));
        o.addProperty("product_cat_id", num(p, "cat_id"));
        o.addProperty("org_id", num(p, "org_id"));
        o.addProperty("add_by", num(v, "add_by"));
        o.addProperty("min_qty", num(p, "prod_min_qty"));
        o.addProperty("uom_qty", num(p, "uom_qty"));
        o.addProperty("uom_name", str(p, "uom_name"));
        o.addProperty("product_vat", num(v, "gst"));
        o.addProperty("unit_per_cases", num(v, "unit_per_cases"));
        o.addProperty("gst", dbl(v, "gst"));
        o.addProperty("mrp", dbl(v, "mrp"));
        o.addProperty("price", dbl(v, "price"));
        o.addProperty("product_variant_name", str(p, "prod_name") + " " + str(v, "variant_name"));
        o.addProperty("type", "variant");
        o.addProperty("variant_description", str(p, "description"));
        o.addProperty("weight", str(v, "weight"));
        o.addProperty("sku", str(v, "sku"));
        o.addProperty("hsn", str(p, "hsn"));
        o.addProperty("status", str(v, "status").toLowerCase());
        o.addProperty("brand_name", str(p, "brand_name"));
        o.add("original_image", new JsonArray());
        o.add("upload_image", new JsonArray());
        return o;
    }

    private JsonObject owPrice(JsonObject pp) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"pp_id", "comp_id", "pp_product_id", "pp_product_variant_id", "pp_pricelist_id", "pp_price", "pp_gst",
                "qty_based_price", "qty_in_cases", "min_qty", "pp_status", "pp_add_by", "pp_mrp"}) {
            o.add(k, pp.get(k));
        }
        double mrp = dbl(pp, "pp_mrp");
        double saved = Math.max(0, mrp - dbl(pp, "pp_price"));
        o.addProperty("saved_amount", saved);
        o.addProperty("saved_percentage", mrp > 0 ? Math.round(saved * 10000 / mrp) / 100.0 : 0);
        return o;
    }
}
