// Stand-in for the company backend at api-company.service.example (see the class comment).
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * Stands in for the company backend at https://api-company.service.example. It keeps the
 * accounts (a company with its user and address), the customers' orders with their items, the
 * companies' bids and the password recovery codes, and answers the app's calls from them. Its
 * control API, on localhost, plays the customers and the clock: place, approve, cancel or expire
 * an order; and shows what it holds.
 */
public class Backend implements StubServer.Handler {

    private static final String BASE = "https://api-company.service.example";
    private static final int PAGE_SIZE = 20;
    private static final String[] COMPANY_KEYS = {"name", "shortName", "type", "email", "telephone", "cellphone",
            "website", "function", "fiscalCode"};
    private static final String[] ADDRESS_KEYS = {"name", "deliveryRadius", "address", "number", "complement",
            "postalCode", "latitude", "longitude", "neighborhood", "type", "townId"};
    private static final String[] METHODS = {"cash", "creditcard", "debitcard", "PayApp"};
    private static final String[] FLAGS = {"", "Visa", "Mastercard", "Elo", "American Express", "Hipercard", "BNDES", "Aura"};
    private static final DateTimeFormatter BID_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter USER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A company's account: its one user, the company, its address and the devices logged in (push tokens). */
    private static class Account {
        int userId;
        int companyId;
        String name;
        String email;
        String password;
        String createdAt;
        String updatedAt;
        final JsonObject company = new JsonObject();
        final JsonObject address = new JsonObject();
        JsonElement image = JsonNull.INSTANCE;
        final Set<String> devices = new HashSet<>();
    }

    /** A customer's order: open, sold, delivered, expired or canceled; bids by company id. */
    private static class Order {
        int id;
        String state = "open";
        String changeFor;
        JsonObject json;
        final Map<Integer, Bid> bids = new LinkedHashMap<>();
    }

    /** A company's bid as the app reads it; hidden once removed from the company's history. */
    private static class Bid {
        JsonObject json = new JsonObject();
        boolean hidden;

        int id() {
            return json.get("id").getAsInt();
        }

        int status() {
            return json.get("status").getAsInt();
        }

        void status(int status) {
            json.addProperty("status", status);
            json.addProperty("updatedAt", LocalDateTime.now().format(BID_TIME));
        }
    }

    private final Events events;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> codes = new LinkedHashMap<>();
    private final Set<String> preRegistered = new HashSet<>();
    private final TreeMap<Integer, Order> orders = new TreeMap<>();
    private final Random random = new Random();
    private int lastId;

    Backend(Events events) {
        this.events = events;
    }

    @Override
    public synchronized Response serve(Request r) throws Exception {
        switch (r.method + " " + r.path) {
            case "POST /auth/login":
                return login(r.json());
            case "POST /auth/register":
                return register(r.json());
            case "POST /auth/pre-register":
                return preRegister(r.json());
            case "PUT /auth/logout":
                tokens.remove(token(r));
                for (Account a : accounts.values()) {
                    a.devices.remove(string(r.json(), "firebaseToken"));
                }
                return ok(new JsonObject());
            case "PUT /recoverypassword":
                return sendCode(r.json());
            case "POST /recoverypassword":
                return checkCode(r.json());
        }
        Account a = tokens.get(token(r));
        if (a == null) {
            return Response.error(401, "Não autorizado");
        }
        int id = number(r.path);
        switch (r.method + " " + r.path.replaceAll("\\d+", "{id}")) {
            case "GET /user":
                return ok(user(a));
            case "PUT /user":
                return updateUser(a, r.json());
            case "GET /company":
                return ok(company(a));
            case "PUT /company":
                copy(r.json(), a.company, COMPANY_KEYS);
                return ok(company(a));
            case "PUT /company/address":
                copy(r.json(), a.address, ADDRESS_KEYS);
                return ok(company(a));
            case "GET /order/open":
            case "GET /order/dispute":
            case "GET /order/delivery":
            case "GET /order/history":
                return list(r, a);
            case "GET /order/{id}":
                return orders.containsKey(id) ? ok(order(orders.get(id), a)) : Response.error(404, "Pedido não encontrado");
            case "POST /bid":
                return bid(a, r.json());
            case "PUT /bid/{id}/send":
                return advance(a, id, 3, 4, "deliveryStart");
            case "PUT /bid/{id}/delivered":
                return advance(a, id, 4, 5, "deliveryFinish");
            case "DELETE /bid/history/{id}":
                return removeFromHistory(a, id);
            case "GET /payment":
                return payments();
            case "GET /image/item/{id}":
                return itemImage(id);
        }
        return Response.error(404, "Rota não encontrada: " + r.method + " " + r.path);
    }

    private Response login(JsonObject in) {
        String email = string(in, "email");
        String password = string(in, "password");
        if (email.isEmpty() || password.isEmpty()) {
            return Response.error(400, "Informe o e-mail e a senha");
        }
        Account a = account(email);
        if (a == null && preRegistered.contains(email.toLowerCase(Locale.ROOT))) {
            return Response.error(400, "Cadastro não concluído: termine o cadastro da distribuidora");
        }
        if (a == null || !a.password.equals(password)) {
            return Response.error(404, "E-mail ou senha inválidos");
        }
        a.devices.add(string(object(in, "device"), "firebaseToken"));
        return withToken(ok(user(a)), a);
    }

    private Response register(JsonObject in) {
        JsonObject user = object(in, "companyUser");
        Account a = new Account();
        a.name = string(user, "name");
        a.email = string(user, "email");
        a.password = string(user, "password");
        if (a.email.isEmpty() || a.password.isEmpty()) {
            return Response.error(400, "Informe o e-mail e a senha");
        }
        if (account(a.email) != null) {
            return Response.error(400, "E-mail já cadastrado");
        }
        a.userId = ++lastId;
        a.companyId = ++lastId;
        a.createdAt = a.updatedAt = LocalDateTime.now().format(USER_TIME);
        copy(in, a.company, COMPANY_KEYS);
        copy(in, a.company, "acceptedTermsOfUse");
        a.address.addProperty("id", ++lastId);
        copy(object(in, "companyAddress"), a.address, ADDRESS_KEYS);
        JsonObject image = object(in, "image");
        if (!string(image, "content").isEmpty()) {
            image.addProperty("id", ++lastId);
            a.image = image;
        }
        accounts.put(a.userId, a);
        return new Response(201, company(a));
    }

    private Response preRegister(JsonObject in) {
        String email = string(in, "email").toLowerCase(Locale.ROOT);
        if (email.isEmpty()) {
            return Response.error(400, "Informe o e-mail");
        }
        if (account(email) != null || !preRegistered.add(email)) {
            return Response.error(400, "Email já registrado");
        }
        return ok(new JsonObject());
    }

    /** Makes the code that the recovery e-mail would carry. */
    private Response sendCode(JsonObject in) {
        Account a = account(string(in, "email"));
        if (a == null) {
            return Response.error(404, "E-mail não cadastrado");
        }
        codes.put(String.format("%06d", random.nextInt(1000000)), a);
        return ok(new JsonObject());
    }

    /** A valid code answers its user and a token, so the new password can be PUT. */
    private Response checkCode(JsonObject in) {
        Account a = codes.remove(string(in, "code"));
        if (a == null) {
            return Response.error(400, "Código inválido");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", a.userId);
        user.addProperty("name", a.name);
        user.addProperty("email", a.email);
        return withToken(ok(user), a);
    }

    private Response updateUser(Account a, JsonObject in) {
        Account other = account(string(in, "email"));
        if (other != null && other != a) {
            return Response.error(400, "E-mail já cadastrado");
        }
        a.name = string(in, "name").isEmpty() ? a.name : string(in, "name");
        a.email = string(in, "email").isEmpty() ? a.email : string(in, "email");
        a.password = string(in, "password").isEmpty() ? a.password : string(in, "password");
        a.updatedAt = LocalDateTime.now().format(USER_TIME);
        return ok(user(a));
    }

    /**
     * One page of a list of the asking company: open (orders still open, within its delivery
     * radius, that it has not bid on), dispute (its bid is 0-2), delivery (3-4) or history (5-10,
     * unless removed).
     */
    private Response list(Request r, Account a) throws IOException {
        String list = r.path.substring("/order/".length());
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : orders.descendingMap().values()) {
            Bid b = o.bids.get(a.companyId);
            int status = b == null ? -1 : b.status();
            boolean listed;
            switch (list) {
                case "open":
                    listed = b == null && o.state.equals("open") && distance(a, o) <= integer(a.address, "deliveryRadius") * 1000;
                    break;
                case "dispute":
                    listed = status >= 0 && status <= 2;
                    break;
                case "delivery":
                    listed = status == 3 || status == 4;
                    break;
                default:
                    listed = status >= 5 && !b.hidden;
            }
            if (listed) {
                rows.add(order(o, a));
            }
        }
        String param = r.param("page");
        int page = param == null || param.isEmpty() ? 1 : Integer.parseInt(param);
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        String url = BASE + r.path + "?page=";
        JsonObject json = new JsonObject();
        json.addProperty("current_page", page);
        json.add("data", data);
        json.addProperty("per_page", PAGE_SIZE);
        json.addProperty("total", rows.size());
        json.addProperty("last_page", last);
        json.addProperty("next_page_url", page < last ? url + (page + 1) : null);
        json.addProperty("prev_page_url", page > 1 ? url + (page - 1) : null);
        return ok(json);
    }

    /** The order as the company sees it: with its bid, its delivery time and fee, and its user. */
    private JsonObject order(Order o, Account a) {
        JsonObject json = o.json.deepCopy();
        Bid b = o.bids.get(a.companyId);
        json.addProperty("deliveryTime", b == null ? 0 : b.json.get("timeToDelivery").getAsLong());
        json.addProperty("deliveryTax", b == null ? "" : String.format(new Locale("pt", "BR"), "%.2f", b.json.get("deliveryTax").getAsDouble()));
        json.addProperty("status", b == null ? 0 : b.status() <= 2 ? 1 : 2);
        json.addProperty("userId", a.userId);
        if (b != null) {
            json.add("bid", b.json);
        }
        return json;
    }

    /** Stores the company's bid on an open order (a resent one replaces it), priced and measured. */
    private Response bid(Account a, JsonObject in) {
        Order o = orders.get(integer(in, "orderId"));
        if (o == null) {
            return Response.error(404, "Pedido não encontrado");
        }
        if (!o.state.equals("open")) {
            return Response.error(400, "Pedido não está mais disponível");
        }
        Bid b = o.bids.get(a.companyId);
        if (b == null) {
            b = new Bid();
            b.json.addProperty("id", ++lastId);
            o.bids.put(a.companyId, b);
        }
        JsonObject json = b.json;
        json.addProperty("orderId", o.id);
        copy(in, json, "totalProducts", "timeToDelivery", "deliveryTax", "serviceTax", "comment", "paymentId", "companyAddressId");
        JsonArray items = new JsonArray();
        double amount = 0;
        for (JsonElement element : in.getAsJsonArray("bidItens")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("id", ++lastId);
            item.addProperty("bidId", b.id());
            item.addProperty("cold", cold(item));
            amount += item.get("unitPrice").getAsDouble() * item.get("quantity").getAsInt();
            items.add(item);
        }
        json.add("bidItens", items);
        json.addProperty("amount", Math.round(amount * 100) / 100.0);
        json.addProperty("distance", String.valueOf(Math.round(distance(a, o))));
        json.addProperty("changeFor", o.changeFor);
        json.addProperty("userId", a.userId);
        String now = LocalDateTime.now().format(BID_TIME);
        json.addProperty("dateTime", now);
        json.addProperty("createdAt", now);
        for (String key : new String[]{"deal", "dateTimeDeal", "deliveryStart", "deliveryFinish"}) {
            json.addProperty(key, "");
        }
        b.status(0);
        return ok(json);
    }

    /** Moves the company's bid from one delivery status to the next, noting the time. */
    private Response advance(Account a, int bidId, int from, int to, String timeField) {
        Order o = orderOfBid(a, bidId);
        if (o == null) {
            return Response.error(404, "Oferta não encontrada");
        }
        Bid b = o.bids.get(a.companyId);
        if (b.status() != from) {
            return Response.error(400, "O status da oferta não permite esta mudança");
        }
        b.status(to);
        b.json.addProperty(timeField, LocalDateTime.now().format(BID_TIME));
        if (to == 5) {
            o.state = "delivered";
        }
        return ok(b.json);
    }

    private Response removeFromHistory(Account a, int bidId) {
        Order o = orderOfBid(a, bidId);
        if (o == null) {
            return Response.error(404, "Oferta não encontrada");
        }
        Bid b = o.bids.get(a.companyId);
        if (b.status() < 5) {
            return Response.error(400, "Só pedidos do histórico podem ser removidos");
        }
        b.hidden = true;
        return new Response(204, null);
    }

    private Order orderOfBid(Account a, int bidId) {
        for (Order o : orders.values()) {
            Bid b = o.bids.get(a.companyId);
            if (b != null && b.id() == bidId) {
                return o;
            }
        }
        return null;
    }

    /** Cash (1), credit and debit by brand (2-15, even credit, odd debit), PayApp (16). */
    private Response payments() {
        JsonArray data = new JsonArray();
        for (int id = 1; id <= 16; id++) {
            int method = id == 1 ? 0 : id == 16 ? 3 : id % 2 == 0 ? 1 : 2;
            int flag = id == 1 || id == 16 ? 0 : (id - 2) / 2 + 1;
            JsonObject payment = new JsonObject();
            payment.addProperty("id", id);
            payment.addProperty("paymentMethodId", method + 1);
            payment.addProperty("paymentFlagId", flag);
            payment.add("paymentMethod", named(method + 1, METHODS[method]));
            payment.add("paymentFlag", named(flag, FLAGS[flag]));
            data.add(payment);
        }
        JsonObject json = new JsonObject();
        json.add("data", data);
        return ok(json);
    }

    /** An item's picture: a square of one colour, told apart by the item id. */
    private Response itemImage(int itemId) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(itemId * 0.618034f % 1, 0.6f, 0.85f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject json = named(itemId, "item-" + itemId + ".png");
        json.addProperty("type", "image/png");
        json.addProperty("content", Base64.getEncoder().encodeToString(png.toByteArray()));
        return ok(json);
    }

    /** The control API: what the customers and the clock do, and the state for a test to see. */
    public synchronized Response control(Request r) throws Exception {
        int id = number(r.path);
        try {
            switch (r.method + " " + r.path.replaceAll("\\d+", "{id}")) {
                case "POST /control/order":
                    return place(r.json());
                case "POST /control/order/{id}/approve":
                    return approve(id, integer(r.json(), "companyId"));
                case "POST /control/order/{id}/cancel":
                    return close(id, "canceled", 7, "order_canceled");
                case "POST /control/order/{id}/expire":
                    return close(id, "expired", 9, "order_expired");
                case "GET /control/recovery":
                    return recoveryCode(r.param("email"));
                case "GET /control/state":
                    return state();
            }
        } catch (RuntimeException e) {
            return Response.error(400, String.valueOf(e));
        }
        return Response.error(404, "Rota não encontrada: " + r.method + " " + r.path);
    }

    /** A customer places an order: it is open to every company within its radius. */
    private Response place(JsonObject in) {
        JsonObject customer = object(in, "customer").deepCopy();
        customer.addProperty("id", ++lastId);
        JsonObject address = object(in, "address").deepCopy();
        address.addProperty("id", ++lastId);
        address.addProperty("customerId", customer.get("id").getAsInt());
        address.addProperty("latitude", String.valueOf(Double.parseDouble(string(address, "latitude"))));
        address.addProperty("longitude", String.valueOf(Double.parseDouble(string(address, "longitude"))));
        address.add("customer", customer);
        Order o = new Order();
        o.id = ++lastId;
        o.changeFor = string(in, "changeFor");
        JsonArray items = new JsonArray();
        for (JsonElement element : in.getAsJsonArray("items")) {
            JsonObject given = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", ++lastId);
            item.addProperty("orderId", o.id);
            item.addProperty("itemId", given.get("itemId").getAsInt());
            item.addProperty("quantity", given.get("quantity").getAsInt());
            item.addProperty("unitPrice", 0);
            item.addProperty("cold", cold(given));
            items.add(item);
        }
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        o.json = new JsonObject();
        o.json.addProperty("id", o.id);
        o.json.addProperty("customerAddressId", address.get("id").getAsInt());
        o.json.addProperty("paymentId", integer(in, "paymentId"));
        o.json.add("orderItens", items);
        o.json.addProperty("timeForDelivery", integer(in, "timeForDelivery"));
        o.json.addProperty("createdAt", now);
        o.json.addProperty("updatedAt", now);
        o.json.add("customerAddress", address);
        orders.put(o.id, o);
        events.toAll("new_order", payload("orderID", o.id));
        return new Response(201, view(o));
    }

    /** The customer takes one company's bid: it is sold (3), the others lost (8). */
    private Response approve(int orderId, int companyId) {
        Order o = orders.get(orderId);
        Bid winner = o == null ? null : o.bids.get(companyId);
        if (winner == null) {
            return Response.error(404, "Nenhuma oferta dessa empresa nesse pedido");
        }
        if (!o.state.equals("open")) {
            return Response.error(400, "O pedido está " + o.state);
        }
        for (Bid b : o.bids.values()) {
            b.status(b == winner ? 3 : 8);
        }
        winner.json.addProperty("dateTimeDeal", LocalDateTime.now().format(BID_TIME));
        o.state = "sold";
        events.toRoom(orderId, "bidApproved", payload("orderID", orderId, "companyID", companyId));
        return ok(view(o));
    }

    /**
     * The order ends unsold: canceled by the customer (also once sold, before delivery) or
     * expired while open. Bids not yet delivered take the given status.
     */
    private Response close(int orderId, String state, int bidStatus, String event) {
        Order o = orders.get(orderId);
        if (o == null) {
            return Response.error(404, "Pedido não encontrado");
        }
        if (!o.state.equals("open") && !(state.equals("canceled") && o.state.equals("sold"))) {
            return Response.error(400, "O pedido está " + o.state);
        }
        o.state = state;
        for (Bid b : o.bids.values()) {
            if (b.status() < 5) {
                b.status(bidStatus);
            }
        }
        events.toAll(event, payload("orderID", orderId));
        return ok(view(o));
    }

    /** The last code made for the e-mail, as the recovery e-mail would carry it. */
    private Response recoveryCode(String email) {
        String code = null;
        for (Map.Entry<String, Account> entry : codes.entrySet()) {
            if (entry.getValue().email.equalsIgnoreCase(email)) {
                code = entry.getKey();
            }
        }
        if (code == null) {
            return Response.error(404, "Nenhum código para " + email);
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        return ok(json);
    }

    private Response state() {
        JsonArray users = new JsonArray();
        for (Account a : accounts.values()) {
            JsonObject user = user(a);
            user.add("devices", new Gson().toJsonTree(a.devices));
            users.add(user);
        }
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            list.add(view(o));
        }
        JsonObject json = new JsonObject();
        json.add("accounts", users);
        json.add("orders", list);
        json.add("sockets", new Gson().toJsonTree(events.sockets()));
        return ok(json);
    }

    /** The order as the server holds it: its state and every company's bid. */
    private static JsonObject view(Order o) {
        JsonObject json = o.json.deepCopy();
        json.addProperty("state", o.state);
        json.addProperty("changeFor", o.changeFor);
        JsonArray bids = new JsonArray();
        for (Map.Entry<Integer, Bid> entry : o.bids.entrySet()) {
            JsonObject bid = entry.getValue().json.deepCopy();
            bid.addProperty("companyId", entry.getKey());
            bid.addProperty("hidden", entry.getValue().hidden);
            bids.add(bid);
        }
        json.add("bids", bids);
        return json;
    }

    private JsonObject user(Account a) {
        JsonObject json = new JsonObject();
        json.addProperty("id", a.userId);
        json.addProperty("name", a.name);
        json.addProperty("email", a.email);
        json.addProperty("active", 1);
        json.addProperty("createdAt", a.createdAt);
        json.addProperty("updateAt", a.updatedAt);
        json.addProperty("companyId", a.companyId);
        json.add("company", company(a));
        return json;
    }

    private static JsonObject company(Account a) {
        JsonObject json = a.company.deepCopy();
        json.addProperty("id", a.companyId);
        json.addProperty("deliveryRadius", string(a.address, "deliveryRadius"));
        JsonObject user = new JsonObject();
        user.addProperty("id", a.userId);
        user.addProperty("name", a.name);
        user.addProperty("email", a.email);
        json.add("companyUser", user);
        json.add("companyAddress", a.address);
        json.add("image", a.image);
        json.addProperty("userId", a.userId);
        return json;
    }

    private Account account(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private Response withToken(Response response, Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        response.headers.put("access_token", token);
        return response;
    }

    private static String token(Request r) {
        String authorization = r.headers.get("authorization");
        return authorization == null ? "" : authorization.replaceFirst("^Bearer", "").trim();
    }

    /** Great-circle distance in metres between the company's and the customer's addresses. */
    private static double distance(Account a, Order o) {
        JsonObject to = o.json.getAsJsonObject("customerAddress");
        double lat1 = Math.toRadians(Double.parseDouble(string(a.address, "latitude")));
        double lat2 = Math.toRadians(Double.parseDouble(string(to, "latitude")));
        double dLng = Math.toRadians(Double.parseDouble(string(to, "longitude")) - Double.parseDouble(string(a.address, "longitude")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** 1 for a cold item, sent as true or 1. */
    private static int cold(JsonObject item) {
        JsonElement cold = item.get("cold");
        return cold != null && cold.isJsonPrimitive()
                && (cold.getAsJsonPrimitive().isBoolean() ? cold.getAsBoolean() : cold.getAsInt() == 1) ? 1 : 0;
    }

    private static JsonObject named(int id, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", name);
        return json;
    }

    private static Map<String, Object> payload(Object... keysAndValues) {
        Map<String, Object> payload = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            payload.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return payload;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static int integer(JsonObject json, String key) {
        return string(json, key).isEmpty() ? 0 : json.get(key).getAsInt();
    }

    private static JsonObject object(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : new JsonObject();
    }

    /** The id in a path such as /bid/12/send, 0 if none. */
    private static int number(String path) {
        String digits = path.replaceAll("\\D+", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Response ok(JsonElement json) {
        return new Response(200, json);
    }
}
