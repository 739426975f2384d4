/*
 * Stand-in for the payment server that can't be had: a small in-memory HTTP server that answers the
 * app's JSON calls (login, orders and statistics, QR code, password, Yulibao balance and withdrawals,
 * scan-to-pay) by computing every reply from the data loaded from seed.json and from the request.
 * Plain JDK (com.sun.net.httpserver) plus Gson; for local runs and tests only.
 */
package payserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class PayServer {
    static final String BASE = "/weixinpay/apps.php", BASE_PAY = "/weixinpay/api.php";
    static final int PAGE_SIZE = 20;
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Accepts "2026-03-05 09:05:00", "2026-3-5", "2026-3-5 9:05" ... */
    static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("u-M-d[ H:m[:s]]");
    static final String[] CHANNEL_LABEL = {"", "微信", "支付宝", "云闪付"};
    static final String[] CHANNEL_KEY = {"", "weixin", "zfb", "ysf"};

    static final class Merchant {
        String bmId, bId, name, pass, code;
        BigDecimal rate;
    }

    record Order(String sn, String bmId, int type, BigDecimal price, BigDecimal fee, int isPay, LocalDateTime time) {}

    record Earning(LocalDate day, BigDecimal amount) {}

    static final class Account {
        String name;
        BigDecimal balance;
        final List<Earning> earnings = new ArrayList<>();
    }

    record Withdrawal(String bmId, BigDecimal price, LocalDateTime time) {}

    /** A request that can't be served; becomes {"status":"fail","msg":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg, null, false, false); }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int counter;
    private HttpServer server;
    /** Set by breakReplies: -1 answers normally, 0 drops each connection, else this status and body. */
    private int brokenStatus = -1;
    private String brokenBody;

    private PayServer(Path seed) {
        this.seed = seed;
    }

    public static PayServer start(int port, Path seed) throws IOException {
        PayServer s = new PayServer(seed);
        s.reset();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized String smsCode(String bmId) {
        return smsCodes.get(bmId);
    }

    /**
     * For tests of the app's error paths: until reset(), every request is still served but answered
     * with this HTTP status and body instead, or, for status 0, its connection is closed unanswered.
     */
    public synchronized void breakReplies(int status, String body) {
        brokenStatus = status;
        brokenBody = body;
    }

    /** (Re)loads the seed; dates in it are relative to today. */
    public synchronized void reset() {
        brokenStatus = -1;
        JsonObject root;
        try {
            root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed, e);
        }
        merchants.clear();
        orders.clear();
        accounts.clear();
        withdrawals.clear();
        smsCodes.clear();
        LocalDate today = LocalDate.now();
        for (JsonElement e : root.getAsJsonArray("merchants")) {
            JsonObject o = e.getAsJsonObject();
            Merchant m = new Merchant();
            m.bmId = str(o, "bm_id");
            m.bId = str(o, "b_id");
            m.name = str(o, "bm_name");
            m.pass = str(o, "bm_pass");
            m.code = str(o, "code");
            m.rate = new BigDecimal(str(o, "rate"));
            merchants.put(m.bmId, m);
        }
        int i = 0;
        for (JsonElement e : root.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String bmId = str(o, "bm_id");
            LocalDateTime time = at(today, o);
            BigDecimal price = money(new BigDecimal(str(o, "price")));
            BigDecimal fee = money(price.multiply(merchants.get(bmId).rate));
            String sn = time.format(SN) + bmId + String.format("%03d", ++i);
            orders.add(new Order(sn, bmId, o.get("type").getAsInt(), price, fee, o.get("is_pay").getAsInt(), time));
        }
        for (JsonElement e : root.getAsJsonArray("yulibao")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.name = str(o, "name");
            a.balance = money(new BigDecimal(str(o, "balance")));
            for (JsonElement x : o.getAsJsonArray("earnings")) {
                JsonObject eo = x.getAsJsonObject();
                a.earnings.add(new Earning(today.plusDays(eo.get("day").getAsLong()), new BigDecimal(str(eo, "amount"))));
            }
            accounts.put(str(o, "bm_id"), a);
        }
        for (JsonElement e : root.getAsJsonArray("withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            withdrawals.add(new Withdrawal(str(o, "bm_id"), money(new BigDecimal(str(o, "price"))), at(today, o)));
        }
    }

    private static LocalDateTime at(LocalDate today, JsonObject o) {
        return today.plusDays(o.get("day").getAsLong()).atTime(LocalTime.parse(str(o, "time")));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> reply;
            try {
                JsonObject req = parseBody(body);
                synchronized (this) {
                    reply = route(path, req);
                }
            } catch (Fail f) {
                reply = fail(f.getMessage());
            } catch (JsonParseException | IllegalStateException e) {
                reply = fail("请求格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("服务器内部错误");
            }
            int status = 200;
            if (reply == null) {
                status = 404;
                reply = fail("not found: " + path);
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            synchronized (this) {
                if (brokenStatus == 0) {
                    return;
                } else if (brokenStatus > 0) {
                    status = brokenStatus;
                    out = brokenBody.getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON object body; an empty body has no fields. */
    private static JsonObject parseBody(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /** Returns the reply, or null for an unknown path. Called with the lock held. */
    private Map<String, Object> route(String path, JsonObject r) {
        switch (path) {
            case BASE + "/Login": return login(r);
            case BASE + "/Login/logout": return ok();
            case BASE + "/Order/count": return count(r);
            case BASE + "/Order/orderList": return orderList(r);
            case BASE + "/Order/orderListExt": return orderListExt(r);
            case BASE + "/Order/orderDiag": return orderDiag(r);
            case BASE + "/Order/tongji": return tongji(r);
            case BASE + "/User/code": return userCode(r);
            case BASE + "/User/pass": return userPass(r);
            case BASE + "/Yulibao/account": return account(r);
            case BASE + "/Yulibao/sendSms": return sendSms(r);
            case BASE + "/Yulibao/ransom": return ransom(r);
            case BASE + "/Yulibao/list_tran": return listTran(r);
            case BASE_PAY + "/MicroPay/pay": return microPay(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> login(JsonObject r) {
        String name = str(r, "bm_name"), pass = str(r, "bm_pass");
        for (Merchant m : merchants.values()) {
            if (m.name.equals(name) && m.pass.equals(pass)) {
                Map<String, Object> out = ok();
                out.put("bm_name", m.name);
                out.put("bm_id", m.bmId);
                out.put("b_id", m.bId);
                return out;
            }
        }
        throw new Fail("用户名或密码错误");
    }

    private Map<String, Object> count(JsonObject r) {
        Merchant m = merchant(r);
        LocalDate today = LocalDate.now();
        List<Order> paid = new ArrayList<>();
        for (Order o : orders) if (o.bmId.equals(m.bmId) && o.isPay == 1) paid.add(o);
        Predicate<Order> isToday = o -> o.time.toLocalDate().equals(today);
        Predicate<Order> before = o -> o.time.toLocalDate().isBefore(today);
        Map<String, Object> out = ok();
        out.put("today_price", sum(paid, isToday, Order::price));
        out.put("today_count", count(paid, isToday));
        out.put("yesterday", sum(paid, o -> o.time.toLocalDate().equals(today.minusDays(1)), Order::price));
        out.put("history_price", sum(paid, before, Order::price));
        out.put("history_count", count(paid, before));
        return out;
    }

    private Map<String, Object> orderList(JsonObject r) {
        List<Order> list = filter(r, true);
        int pages = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(str(r, "p")));
        } catch (NumberFormatException ignored) {
            // absent or junk: first page
        }
        List<Map<String, Object>> infos = new ArrayList<>();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(list.size(), p * PAGE_SIZE); i++) {
            Order o = list.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_sn", o.sn);
            row.put("order_price", fmt(o.price));
            row.put("order_time", o.time.format(TS));
            row.put("order_type", o.type >= 1 && o.type <= 3 ? CHANNEL_LABEL[o.type] : String.valueOf(o.type));
            row.put("is_pay", String.valueOf(o.isPay));
            infos.add(row);
        }
        BigDecimal paid = sumBd(list, o -> o.isPay == 1, Order::price);
        BigDecimal fee = sumBd(list, o -> o.isPay == 1, Order::fee);
        Map<String, Object> out = ok();
        out.put("totalpages", pages);
        if (!infos.isEmpty()) out.put("infos", infos);
        out.put("price_zje", sum(list, o -> o.isPay == 1 || o.isPay == 2, Order::price));
        out.put("price_sfje", fmt(paid));
        out.put("price_sxf", fmt(fee));
        out.put("price_dzje", fmt(paid.subtract(fee)));
        return out;
    }

    private Map<String, Object> orderListExt(JsonObject r) {
        List<Order> list = filter(r, false);
        String want = str(r, "is_pay").isEmpty() ? "1" : str(r, "is_pay");
        Predicate<Order> sel = o -> String.valueOf(o.isPay).equals(want);
        Predicate<Order> tk = o -> o.isPay == 2;
        Map<String, Object> out = ok();
        out.put("total_price", sum(list, sel, Order::price));
        out.put("total_num", count(list, sel));
        out.put("tk_price", sum(list, tk, Order::price));
        out.put("tk_num", count(list, tk));
        return out;
    }

    private Map<String, Object> orderDiag(JsonObject r) {
        List<Order> list = filter(r, false);
        Map<String, Object> out = ok();
        for (int t = 1; t <= 3; t++) {
            int type = t;
            List<Order> ch = new ArrayList<>();
            for (Order o : list) if (o.type == type) ch.add(o);
            diag(out, CHANNEL_KEY[t] + "_", ch);
        }
        diag(out, "total_", list);
        out.put("total_sd", fmt(sumBd(list, o -> o.isPay == 1, Order::price)
                .subtract(sumBd(list, o -> o.isPay == 1, Order::fee))));
        return out;
    }

    private static void diag(Map<String, Object> out, String prefix, List<Order> list) {
        out.put(prefix + "sum", sum(list, o -> o.isPay == 1, Order::price));
        out.put(prefix + "sxf", sum(list, o -> o.isPay == 1, Order::fee));
        out.put(prefix + "tk_sum", sum(list, o -> o.isPay == 2, Order::price));
        out.put(prefix + "num", String.valueOf(list.size()));
        out.put(prefix + "num_success", count(list, o -> o.isPay == 1));
        out.put(prefix + "num_fail", count(list, o -> o.isPay == 0));
        out.put(prefix + "num_tk", count(list, o -> o.isPay == 2));
    }

    /** Last seven days ending today. type "2" = WeChat/Alipay split, anything else = all channels. */
    private Map<String, Object> tongji(JsonObject r) {
        Merchant m = merchant(r);
        boolean split = "2".equals(str(r, "type"));
        LocalDate today = LocalDate.now();
        List<String> days = new ArrayList<>(), nums = new ArrayList<>(), wx = new ArrayList<>(), zfb = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            days.add(d.format(MD));
            List<Order> paid = new ArrayList<>();
            for (Order o : orders)
                if (o.bmId.equals(m.bmId) && o.isPay == 1 && o.time.toLocalDate().equals(d)) paid.add(o);
            nums.add(String.valueOf(paid.size()));
            wx.add(count(paid, o -> o.type == 1));
            zfb.add(count(paid, o -> o.type == 2));
        }
        Map<String, Object> out = ok();
        out.put("days", days);
        if (split) {
            out.put("wx_nums", wx);
            out.put("zfb_nums", zfb);
        } else {
            out.put("nums", nums);
        }
        return out;
    }

    private Map<String, Object> userCode(JsonObject r) {
        Map<String, Object> out = ok();
        out.put("code", merchant(r).code);
        return out;
    }

    private Map<String, Object> userPass(JsonObject r) {
        Merchant m = merchant(r);
        if (!m.pass.equals(str(r, "old_pass"))) throw new Fail("原密码错误");
        if (str(r, "new_pass").isEmpty()) throw new Fail("新密码不能为空");
        m.pass = str(r, "new_pass");
        return ok("修改成功");
    }

    private Map<String, Object> account(JsonObject r) {
        Account a = account(merchant(r));
        LocalDate today = LocalDate.now();
        BigDecimal todayMoney = BigDecimal.ZERO, all = BigDecimal.ZERO;
        for (Earning e : a.earnings) {
            all = all.add(e.amount);
            if (e.day.equals(today)) todayMoney = todayMoney.add(e.amount);
        }
        Map<String, Object> out = ok();
        out.put("name", a.name);
        out.put("today_money", fmt(todayMoney));
        out.put("all_money", fmt(all));
        out.put("withdraw_money", fmt(a.balance));
        return out;
    }

    private Map<String, Object> sendSms(JsonObject r) {
        Merchant m = merchant(r);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(m.bmId, code);
        System.out.println("SMS code for " + m.bmId + ": " + code);
        return ok("验证码已发送");
    }

    private Map<String, Object> ransom(JsonObject r) {
        Merchant m = merchant(r);
        Account a = account(m);
        String code = smsCodes.get(m.bmId);
        if (code == null || !code.equals(str(r, "v_code"))) throw new Fail("验证码错误");
        BigDecimal price = positiveAmount(str(r, "price"));
        if (price.compareTo(a.balance) > 0) throw new Fail("余额不足");
        a.balance = a.balance.subtract(price);
        smsCodes.remove(m.bmId);
        withdrawals.add(new Withdrawal(m.bmId, price, LocalDateTime.now().withNano(0)));
        return ok("提现成功");
    }

    private Map<String, Object> listTran(JsonObject r) {
        Merchant m = merchant(r);
        LocalDateTime from = bound(str(r, "start_time"), false), to = bound(str(r, "end_time"), true);
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals)
            if (w.bmId.equals(m.bmId) && inRange(w.time, from, to)) list.add(w);
        list.sort(Comparator.comparing(Withdrawal::time).reversed());
        Map<String, Object> out = ok();
        if (!list.isEmpty()) {
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Withdrawal w : list) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("price", fmt(w.price));
                row.put("time", w.time.format(TS));
                infos.add(row);
            }
            out.put("infos", infos);
        }
        return out;
    }

    private Map<String, Object> microPay(JsonObject r) {
        Merchant m = merchant(r);
        String auth = str(r, "auth_code");
        int type;
        if (auth.matches("1[0-5]\\d{16}")) type = 1;
        else if (auth.matches("(2[5-9]|30)\\d{14,22}")) type = 2;
        else if (auth.matches("62\\d{17}")) type = 3;
        else throw new Fail("付款码无效");
        BigDecimal price = positiveAmount(str(r, "price"));
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String sn = "MP" + now.format(SN) + String.format("%04d", ++counter);
        orders.add(new Order(sn, m.bmId, type, price, money(price.multiply(m.rate)), 1, now));
        Map<String, Object> out = ok("支付成功");
        out.put("order_sn", sn);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private Merchant merchant(JsonObject r) {
        Merchant m = merchants.get(str(r, "bm_id"));
        if (m == null) throw new Fail("商户不存在");
        return m;
    }

    private Account account(Merchant m) {
        Account a = accounts.get(m.bmId);
        if (a == null) throw new Fail("未开通余利宝");
        return a;
    }

    /** The order filter: same merchant, optional is_pay / order_type / time range; newest first. */
    private List<Order> filter(JsonObject r, boolean byIsPay) {
        Merchant m = merchant(r);
        String isPay = byIsPay ? str(r, "is_pay") : "", type = str(r, "order_type");
        LocalDateTime from = bound(str(r, "start_time"), false), to = bound(str(r, "end_time"), true);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (!o.bmId.equals(m.bmId)) continue;
            if (!isPay.isEmpty() && !isPay.equals(String.valueOf(o.isPay))) continue;
            if (!type.isEmpty() && !type.equals(String.valueOf(o.type))) continue;
            if (inRange(o.time, from, to)) list.add(o);
        }
        list.sort(Comparator.comparing(Order::time).thenComparing(Order::sn).reversed());
        return list;
    }

    private static boolean inRange(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        return (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
    }

    /** Parses a start/end bound; a bare date means start of day (start) or end of day (end); "" = none. */
    static LocalDateTime bound(String s, boolean end) {
        if (s.isEmpty()) return null;
        try {
            TemporalAccessor t = IN.parse(s);
            LocalDate d = LocalDate.from(t);
            if (t.isSupported(ChronoField.HOUR_OF_DAY)) return d.atTime(LocalTime.from(t));
            return end ? d.atTime(LocalTime.MAX) : d.atStartOfDay();
        } catch (RuntimeException e) {
            throw new Fail("时间格式错误");
        }
    }

    private static BigDecimal positiveAmount(String s) {
        try {
            BigDecimal b = money(new BigDecimal(s));
            if (b.signum() > 0) return b;
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new Fail("金额错误");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static BigDecimal money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP);
    }

    static String fmt(BigDecimal b) {
        return money(b).toPlainString();
    }

    private static BigDecimal sumBd(List<Order> list, Predicate<Order> p, Function<Order, BigDecimal> f) {
        BigDecimal s = BigDecimal.ZERO;
        for (Order o : list) if (p.test(o)) s = s.add(f.apply(o));
        return s;
    }

    private static String sum(List<Order> list, Predicate<Order> p, Function<Order, BigDecimal> f) {
        return fmt(sumBd(list, p, f));
    }

    private static String count(List<Order> list, Predicate<Order> p) {
        return String.valueOf(list.stream().filter(p).count());
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        return m;
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> m = ok();
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "fail");
        m.put("msg", msg);
        return m;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        PayServer s = start(port, seed);
        String url = "http://127.0.0.1:" + s.port();
        System.out.println("Payment stub on " + url + " (start the app with -Dhippopay.host=" + url + ")");
    }
}
