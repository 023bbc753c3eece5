// Stand-in for the app's backend, which can't be had: a small HTTP server that answers the endpoints
// the app calls (see /work/shared/api-contract.md) over its own seed data (stubs/server/seed.json),
// keeping users, carts, addresses, orders and comments in memory.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class ShopServer {
	// OrderState, PayChannel and OrderTab numbers shared with the app's enums.
	static final int NOPAY = 0, HASPAY = 1, TAKEOVER = 2, NOCOMMENT = 3, COMPLETE = 4, CANCEL = 5;
	static final int WECHAT = 1, ALIPAY = 2, DAOFU = 3;

	// Seed data (stubs/server/seed.json).
	static class Seed {
		Map<String, Double> discount; int unpaidMinutes;
		Map<String, String> alipay, wechat;
		List<Shop> shops; List<City> cities; List<GType> types; List<Goods> goods; List<Banner> banners;
	}
	static class Shop { String id, name, state, type, address; }
	static class City { int id; String name; List<Area> areas; }
	static class Area { String name; List<School> schools; }
	static class School { int id; String name; double lat, lng; String shop; List<Build> builds; }
	static class Build { int id; String name; List<Floor> floors; }
	static class Floor { int id; String name; List<String> shops; }
	static class GType { int code; String title, img; }
	static class Goods { int id, type_id, count, sale_count, point, state; String name, text; double price, reprice; List<String> images; }
	static class Banner { String id, title, img, link; }

	// Data made at run time.
	static class User { String id, userName, img, mobile, token, password; }
	static class Addr { int id; String uid, name, tel, addr, room; int isDefault; }
	static class Line { int pid; String name; double price; int num; boolean commented; }
	static class Order { String id, uid, sid; List<Line> lines = new ArrayList<>(); double amt, free; int state = NOPAY, paytype; Addr address; long ctime, ptime; boolean cartCleared; }
	static class Comment { String uid, oid; int pid; double score; String text; long ctime; }

	/** A business failure: answered with HTTP 200 and this code. */
	static class Fail extends RuntimeException {
		final String code;
		Fail(String code, String msg) { super(msg); this.code = code; }
	}
	static Fail fail(String msg) { return new Fail("1001", msg); }

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Seed seed;
	private final Map<Integer, Goods> goods = new LinkedHashMap<>();
	private final Map<String, Shop> shops = new LinkedHashMap<>();
	private final List<User> users = new ArrayList<>();
	private final Map<String, User> unions = new HashMap<>();
	private final Map<String, String[]> smsCodes = new HashMap<>(); // mobile -> {code, expiry millis}
	private final Map<String, LinkedHashMap<Integer, Integer>> carts = new HashMap<>();
	private final List<Addr> addrs = new ArrayList<>();
	private final List<Order> orders = new ArrayList<>();
	private final Map<String, String> prepayIds = new HashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final Map<String, LinkedList<Integer>> recent = new HashMap<>();
	private final List<Map<String, String>> applications = new ArrayList<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final KeyPair alipayKeys;
	private int nextUser = 1, nextAddr = 1, nextOrder = 1;
	private String message = ""; // the msg of the reply being made
	private HttpServer server;
	private ExecutorService executor;

	ShopServer(Seed seed) throws Exception {
		this.seed = seed;
		for (Goods g : seed.goods) goods.put(g.id, g);
		for (Shop s : seed.shops) shops.put(s.id, s);
		// A fresh key pair is made on each start, whereas a merchant's Alipay key stays the same,
		// so a sign from one run fails on the next.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		alipayKeys = generator.generateKeyPair();
	}

	/** Starts on 127.0.0.1 at port (0 = a free port) with the seed from system property shop.seed. */
	public static ShopServer start(int port) throws Exception {
		String path = System.getProperty("shop.seed", "stubs/server/seed.json");
		Seed seed;
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			seed = new Gson().fromJson(reader, Seed.class);
		}
		ShopServer s = new ShopServer(seed);
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/", s::handle);
		s.executor = Executors.newFixedThreadPool(4);
		s.server.setExecutor(s.executor);
		s.server.start();
		System.out.println("[shop] listening on http://127.0.0.1:" + s.port() + " with seed " + path);
		return s;
	}

	public int port() { return server.getAddress().getPort(); }

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			String host = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
			if (path.startsWith("/img/")) {
				send(ex, "image/png", image(path));
				return;
			}
			if (path.equals("/pay")) {
				String html;
				synchronized (this) { html = payPage(p, ex.getRequestMethod().equals("POST")); }
				send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.startsWith("/sns/") || path.equals("/2/users/show.json") || path.equals("/user/wechatToken")) {
				// WeChat's token and user info, Weibo's user lookup (shop.wechat.base, shop.weibo.base), and
				// the backend's token trade that passes WeChat's answer on: plain JSON
				send(ex, "application/json; charset=utf-8", gson.toJson(signIn(path, p, host)).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, Object> reply;
			synchronized (this) {
				try {
					message = "";
					Object result = route(path, p, host);
					reply = envelope("0000", message, result);
				} catch (Fail f) {
					reply = envelope(f.code, f.getMessage(), new LinkedHashMap<>());
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = envelope("9999", "服务器错误: " + e, new LinkedHashMap<>());
				}
			}
			System.out.println("[shop] " + ex.getRequestMethod() + " " + path + " " + p + " -> " + reply.get("code"));
			send(ex, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, "application/json; charset=utf-8", gson.toJson(envelope("9999", "服务器错误", new LinkedHashMap<>())).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Query parameters, then form parameters of an urlencoded body; values lose Alipay-style quotes. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
		byte[] body = ex.getRequestBody().readAllBytes();
		if (!type.startsWith("multipart/")) {
			parseForm(new String(body, StandardCharsets.UTF_8), p);
		}
		p.remove("sign");
		return p;
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
			if (!key.isEmpty()) into.put(key, value);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static Map<String, Object> envelope(String code, String msg, Object result) {
		return map("code", code, "msg", msg, "result", result);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	// ---------------------------------------------------------------- endpoints

	private Object route(String path, Map<String, String> p, String host) {
		if (path.startsWith("/banner/")) return homeData(host);
		switch (path) {
		case "/sms/smsTemplat": return sendSms(p);
		case "/user/regist": return register(p, false, host);
		case "/user/registBind": return register(p, true, host);
		case "/user/modifyNameOrImg": return modifyUser(p, host);
		case "/user/login": return login(p, host);
		case "/goods/listAllByType": return map("listAll", goods.values().stream()
				.filter(g -> g.type_id == intOf(p.get("type"), -1)).map(g -> goodsJson(g, host)).collect(Collectors.toList()));
		case "/goods/bestBuy": return map("bestBuy", bestBuy(p, host));
		case "/goods/recent": return map("recent", recentGoods(p, host));
		case "/goods/goodsDetails": return goodsDetails(p, host);
		case "/goods/comment": return map("comment", commentsOf(intOf(p.get("pid"), -1), host));
		case "/goods/addComment": return addComment(p);
		case "/addr/getDefault": {
			User u = user(p.get("uid"));
			return map("addr", addrsOf(u).stream().filter(a -> a.isDefault == 1).findFirst().map(ShopServer::addrJson).orElse(null));
		}
		case "/addr/getAddr": return map("addr", addrsOf(user(p.get("uid"))).stream().map(ShopServer::addrJson).collect(Collectors.toList()));
		case "/addr/delAddr": {
			Addr a = addr(p.get("aid"), null);
			addrs.remove(a);
			return map("aid", String.valueOf(a.id));
		}
		case "/addr/setDefault": {
			User u = user(p.get("uid"));
			Addr a = addr(p.get("aid"), u);
			for (Addr other : addrsOf(u)) other.isDefault = other == a ? 1 : 0;
			return map("addr", addrJson(a));
		}
		case "/addr/addAddr": return saveAddr(p, false);
		case "/addr/updateAddr": return saveAddr(p, true);
		case "/cart/addCart": return changeCart(p, 1, host);
		case "/cart/delCart": return changeCart(p, -1, host);
		case "/cart/cartList": return cart(user(p.get("uid")), host);
		case "/order/newOrder": return newOrder(p, host);
		case "/order/settlement": return settlement(p, host);
		case "/order/notify": return notifyPaid(p);
		case "/order/getOrder": {
			User u = user(p.get("uid"));
			return map("order", orderJson(order(p.get("oid"), u), host));
		}
		case "/order/myOrder": return myOrders(p, host);
		case "/order/deliver": return deliver(p);
		case "/location/cityList": return map("citys", seed.cities.stream().map(c -> map("id", String.valueOf(c.id), "name", c.name)).collect(Collectors.toList()));
		case "/location/schoolList": return schoolList(p);
		case "/location/locationByLLP": return nearestSchools(p);
		case "/location/search": {
			String keyword = Optional.ofNullable(p.get("keyword")).orElse("").trim().toLowerCase();
			if (keyword.isEmpty()) throw fail("请输入学校名称");
			return map("schools", schools().stream().filter(s -> s.name.toLowerCase().contains(keyword)).map(ShopServer::schoolJson).collect(Collectors.toList()));
		}
		case "/location/buildList": return buildList(p);
		case "/location/floorList": return floorList(p);
		case "/shop/shopDetail": return shopDetail(p);
		case "/shop/shopDetailById": {
			Shop s = shops.get(p.get("sid"));
			if (s == null) throw fail("店铺不存在");
			return map("shopDetail", shopJson(s));
		}
		case "/shop/apply": return apply(p);
		default: throw new Fail("404", "接口不存在: " + path);
		}
	}

	// ---- SMS and users

	private static String mobile(String raw) {
		String m = raw == null ? "" : raw.replace(" ", "");
		if (m.startsWith("+86")) m = m.substring(3);
		if (!m.matches("^1[34578]\\d{9}$")) throw fail("手机号格式不正确");
		return m;
	}

	private static String required(Map<String, String> p, String key, String msg) {
		String v = p.get(key);
		if (v == null || v.trim().isEmpty()) throw fail(msg);
		return v;
	}

	private Object sendSms(Map<String, String> p) {
		String m = mobile(p.get("phone"));
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(m, new String[] { code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000) });
		System.out.println("[sms] to " + m + ": verification code " + code);
		message = "验证码已发送";
		return map();
	}

	/** The code last texted to mobile: what its phone shows (the answer to the app holds none). */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile)[0];
	}

	private void checkSms(String mobile, String code) {
		String[] sent = smsCodes.get(mobile);
		if (sent == null || code == null || !sent[0].equals(code.trim()) || Long.parseLong(sent[1]) < System.currentTimeMillis())
			throw fail("验证码错误或已过期");
		smsCodes.remove(mobile);
	}

	private User userByMobile(String mobile) {
		return users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
	}

	private User newUser(String mobile, String password) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.mobile = mobile;
		u.password = password;
		u.userName = "用户" + mobile.substring(mobile.length() - 4);
		u.img = "/img/avatar-" + u.id + ".png";
		u.token = UUID.randomUUID().toString().replace("-", "");
		users.add(u);
		return u;
	}

	/** Resolves uid leniently: a user id, a mobile number or a login token. */
	private User user(String uid) {
		User u = findUser(uid);
		if (u == null) throw new Fail("2001", "请先登录");
		return u;
	}

	private User findUser(String uid) {
		if (uid == null || uid.isEmpty()) return null;
		return users.stream().filter(u -> uid.equals(u.id) || uid.equals(u.mobile) || uid.equals(u.token)).findFirst().orElse(null);
	}

	private Map<String, Object> userJson(User u, String host) {
		return map("id", u.id, "userName", u.userName, "img", abs(u.img, host), "mobile", u.mobile, "token", u.token);
	}

	private Object register(Map<String, String> p, boolean bind, String host) {
		String m = mobile(p.get("mobile"));
		String password = required(p, "passWord", "请输入密码");
		String unionKey = bind ? required(p, "unionType", "缺少第三方类型") + ":" + required(p, "unionId", "缺少第三方账号") : null;
		checkSms(m, p.get("verifCode"));
		User u = userByMobile(m);
		if (u != null && !bind) throw fail("该手机号已注册");
		if (u == null) u = newUser(m, password);
		if (bind) unions.put(unionKey, u);
		message = "注册成功";
		return map("user", userJson(u, host));
	}

	private Object modifyUser(Map<String, String> p, String host) {
		User u = user(p.get("user_code"));
		if (p.get("user_name") != null && !p.get("user_name").trim().isEmpty()) u.userName = p.get("user_name").trim();
		if (p.get("img") != null && !p.get("img").trim().isEmpty()) u.img = p.get("img").trim();
		return map("user", userJson(u, host));
	}

	/** Third-party login by unionType + unionId, password login by passWord, else SMS code login. */
	private Object login(Map<String, String> p, String host) {
		User u;
		if (p.get("unionId") != null) {
			u = unions.get(p.get("unionType") + ":" + p.get("unionId"));
			if (u == null) throw new Fail("1002", "该账号尚未绑定手机号，请先注册");
		} else if (p.get("passWord") != null) {
			u = userByMobile(mobile(p.get("mobile")));
			if (u == null || !p.get("passWord").equals(u.password)) throw fail("手机号或密码错误");
		} else {
			String m = mobile(p.get("mobile"));
			checkSms(m, p.get("verifCode"));
			u = userByMobile(m);
			if (u == null) u = newUser(m, null);
		}
		return map("user", userJson(u, host));
	}

	// ---- goods and home

	private static String abs(String url, String host) {
		return url != null && url.startsWith("/") ? host + url : url;
	}

	private static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

	private static int intOf(String s, int otherwise) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	private Goods goods(String pid) {
		Goods g = goods.get(intOf(pid, -1));
		if (g == null) throw fail("商品不存在");
		return g;
	}

	private Map<String, Object> goodsJson(Goods g, String host) {
		List<Comment> cs = comments.stream().filter(c -> c.pid == g.id).collect(Collectors.toList());
		double avg = cs.stream().mapToDouble(c -> c.score).average().orElse(0);
		return map("id", String.valueOf(g.id), "type_id", String.valueOf(g.type_id), "name", g.name, "price", g.price,
				"reprice", g.reprice, "count", g.count, "sale_count", g.sale_count, "point", g.point, "text", g.text,
				"state", String.valueOf(g.state), "first_img", abs(g.images.get(0), host),
				"image_file", g.images.stream().map(i -> abs(i, host)).collect(Collectors.toList()),
				"avg_score", Math.round(avg * 10) / 10.0, "comment_count", cs.size());
	}

	private Object homeData(String host) {
		return map("main", seed.banners.stream().map(b -> map("id", b.id, "title", b.title, "img", abs(b.img, host), "link", b.link)).collect(Collectors.toList()),
				"types", seed.types.stream().map(t -> map("code", String.valueOf(t.code), "title", t.title, "img", abs(t.img, host))).collect(Collectors.toList()));
	}

	/** Sellable goods, the user's most bought first, then the best sellers. */
	private List<Object> bestBuy(Map<String, String> p, String host) {
		User u = findUser(p.get("uid"));
		Map<Integer, Integer> bought = new HashMap<>();
		for (Order o : orders) {
			if (u != null && o.uid.equals(u.id) && o.state != NOPAY && o.state != CANCEL)
				for (Line l : o.lines) bought.merge(l.pid, l.num, Integer::sum);
		}
		return goods.values().stream().filter(g -> g.state == 1 && g.count > 0)
				.sorted(Comparator.comparing((Goods g) -> -bought.getOrDefault(g.id, 0)).thenComparing(g -> -g.sale_count))
				.limit(6).map(g -> goodsJson(g, host)).collect(Collectors.toList());
	}

	private List<Object> recentGoods(Map<String, String> p, String host) {
		User u = findUser(p.get("uid"));
		List<Integer> ids = u == null ? Collections.emptyList() : recent.getOrDefault(u.id, new LinkedList<>());
		return ids.stream().map(goods::get).map(g -> goodsJson(g, host)).collect(Collectors.toList());
	}

	private Object goodsDetails(Map<String, String> p, String host) {
		Goods g = goods(p.get("pid"));
		User u = findUser(p.get("uid"));
		if (u != null) {
			LinkedList<Integer> seen = recent.computeIfAbsent(u.id, k -> new LinkedList<>());
			seen.remove((Integer) g.id);
			seen.addFirst(g.id);
			while (seen.size() > 10) seen.removeLast();
		}
		return map("details", map("goods", goodsJson(g, host), "goodsComment", commentsOf(g.id, host)));
	}

	private List<Object> commentsOf(int pid, String host) {
		List<Object> list = new ArrayList<>();
		for (int i = comments.size() - 1; i >= 0; i--) {
			Comment c = comments.get(i);
			if (c.pid != pid) continue;
			User u = findUser(c.uid);
			list.add(map("comment", c.text, "userName", u.userName, "img", abs(u.img, host), "score", c.score, "ctime", time(c.ctime)));
		}
		return list;
	}

	private Object addComment(Map<String, String> p) {
		User u = user(p.get("uid"));
		Order o = order(p.get("oid"), u);
		int pid = intOf(p.get("pid"), -1);
		Line line = o.lines.stream().filter(l -> l.pid == pid).findFirst().orElseThrow(() -> fail("订单中没有该商品"));
		if (o.state != TAKEOVER && o.state != NOCOMMENT) throw fail("订单尚未送达，暂不能评价");
		if (line.commented) throw fail("该商品已评价");
		double score;
		try {
			score = Double.parseDouble(p.get("score"));
		} catch (Exception e) {
			throw fail("请选择评分");
		}
		if (score < 0 || score > 5) throw fail("评分应在0到5之间");
		String text = required(p, "comment", "请输入评价内容").trim();
		Comment c = new Comment();
		c.uid = u.id; c.oid = o.id; c.pid = pid; c.score = score; c.text = text; c.ctime = System.currentTimeMillis();
		comments.add(c);
		line.commented = true;
		o.state = o.lines.stream().allMatch(l -> l.commented) ? COMPLETE : NOCOMMENT;
		return map("oid", o.id, "state", String.valueOf(o.state));
	}

	// ---- addresses

	private List<Addr> addrsOf(User u) {
		return addrs.stream().filter(a -> a.uid.equals(u.id)).collect(Collectors.toList());
	}

	/** The address with id aid, which must belong to owner when one is given. */
	private Addr addr(String aid, User owner) {
		int id = intOf(aid, -1);
		return addrs.stream().filter(a -> a.id == id && (owner == null || a.uid.equals(owner.id))).findFirst()
				.orElseThrow(() -> fail("请选择收货地址"));
	}

	private static Map<String, Object> addrJson(Addr a) {
		return map("id", String.valueOf(a.id), "name", a.name, "tel", a.tel, "addr", a.addr, "room", a.room, "is_default", a.isDefault);
	}

	private Object saveAddr(Map<String, String> p, boolean update) {
		User u = user(p.get("uid"));
		Addr a = update ? addr(p.get("aid"), u) : new Addr();
		a.name = required(p, "user_name", "请填写收货人").trim();
		a.tel = mobile(p.get("phone"));
		a.addr = required(p, "address", "请填写收货地址").trim();
		a.room = Optional.ofNullable(p.get("room")).orElse("").trim();
		if (!update) {
			a.id = nextAddr++;
			a.uid = u.id;
			addrs.add(a);
		}
		boolean first = addrsOf(u).size() == 1;
		if ("1".equals(p.get("is_default")) || first) {
			for (Addr other : addrsOf(u)) other.isDefault = 0;
			a.isDefault = 1;
		} else {
			a.isDefault = 0;
		}
		return map("addr", addrJson(a));
	}

	// ---- cart

	private Object changeCart(Map<String, String> p, int sign, String host) {
		User u = user(p.get("uid"));
		Goods g = goods(p.get("pid"));
		int n = intOf(p.get("count"), 0);
		if (n <= 0) throw fail("数量有误");
		LinkedHashMap<Integer, Integer> cart = carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
		int now = cart.getOrDefault(g.id, 0) + sign * n;
		if (sign > 0 && g.state != 1) throw fail("该商品暂不销售");
		if (sign > 0 && now > g.count) throw fail("库存不足，仅剩" + g.count + "件");
		if (now > 0) cart.put(g.id, now); else cart.remove(g.id);
		return cart(u, host);
	}

	private Object cart(User u, String host) {
		List<Object> lines = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		int count = 0;
		for (Map.Entry<Integer, Integer> e : carts.getOrDefault(u.id, new LinkedHashMap<>()).entrySet()) {
			Goods g = goods.get(e.getKey());
			lines.add(map("id", String.valueOf(g.id), "count", e.getValue(), "name", g.name, "first_img", abs(g.images.get(0), host),
					"reprice", g.reprice, "price", g.price));
			total = total.add(BigDecimal.valueOf(g.reprice).multiply(BigDecimal.valueOf(e.getValue())));
			count += e.getValue();
		}
		return map("price_count", money(total), "goods_count", String.valueOf(count), "cartList", lines);
	}

	// ---- orders

	private Order order(String oid, User owner) {
		Order o = orders.stream().filter(x -> x.id.equals(oid) && x.uid.equals(owner.id)).findFirst().orElseThrow(() -> fail("订单不存在"));
		expire(o);
		return o;
	}

	/** Unpaid orders lapse after seed.unpaidMinutes. */
	private void expire(Order o) {
		if (o.state == NOPAY && System.currentTimeMillis() - o.ctime > seed.unpaidMinutes * 60_000L) o.state = CANCEL;
	}

	private static String time(long millis) {
		return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private Map<String, Object> orderJson(Order o, String host) {
		List<Object> lines = new ArrayList<>();
		for (Line l : o.lines) {
			Goods g = goods.get(l.pid);
			lines.add(map("id", String.valueOf(l.pid), "type_id", String.valueOf(g.type_id), "name", l.name, "first_img", abs(g.images.get(0), host),
					"price", l.price, "reprice", l.price, "num", l.num, "comment", l.commented ? "1" : "0"));
		}
		return map("order", map("id", o.id, "amt", o.amt, "free", o.free, "ctime", time(o.ctime), "ptime", time(o.ptime),
				"state", String.valueOf(o.state), "paytype", String.valueOf(o.paytype),
				"addr_id", String.valueOf(o.address == null ? 0 : o.address.id)),
				"goods", lines, "address", o.address == null ? null : addrJson(o.address));
	}

	private Object newOrder(Map<String, String> p, String host) {
		JsonObject json;
		try {
			json = JsonParser.parseString(required(p, "orderJson", "请选择要购买的商品")).getAsJsonObject();
		} catch (Fail f) {
			throw f;
		} catch (Exception e) {
			throw fail("订单数据有误");
		}
		JsonArray meta = json.has("meta") ? json.getAsJsonArray("meta") : new JsonArray();
		if (meta.size() == 0) throw fail("请选择要购买的商品");
		String uid = json.has("uid") ? json.get("uid").getAsString() : p.get("uid");
		User u = user(uid != null ? uid : p.get("uid"));
		Order o = new Order();
		o.uid = u.id;
		o.sid = json.has("sid") ? json.get("sid").getAsString() : p.get("sid");
		for (JsonElement e : meta) {
			JsonObject m = e.getAsJsonObject();
			Goods g = goods(m.get("pid").getAsString());
			int num = m.has("count") ? m.get("count").getAsInt() : 0;
			if (num <= 0) continue;
			if (g.state != 1) throw fail(g.name + " 暂不销售");
			Line line = o.lines.stream().filter(l -> l.pid == g.id).findFirst().orElse(null);
			if (line == null) {
				line = new Line();
				line.pid = g.id; line.name = g.name; line.price = g.reprice;
				o.lines.add(line);
			}
			line.num += num;
			if (line.num > g.count) throw fail(g.name + " 库存不足，仅剩" + g.count + "件");
		}
		if (o.lines.isEmpty()) throw fail("请选择要购买的商品");
		BigDecimal amt = BigDecimal.ZERO;
		for (Line l : o.lines) amt = amt.add(BigDecimal.valueOf(l.price).multiply(BigDecimal.valueOf(l.num)));
		o.amt = amt.setScale(2, RoundingMode.HALF_UP).doubleValue();
		o.free = o.amt >= seed.discount.get("over") ? seed.discount.get("minus") : 0;
		// no pay type sent: WeChat, the row both pay screens check first
		o.paytype = intOf(p.get("type"), WECHAT);
		o.id = String.valueOf(100000 + nextOrder++);
		o.ctime = System.currentTimeMillis();
		orders.add(o);
		return map("order", orderJson(o, host));
	}

	private Object settlement(Map<String, String> p, String host) {
		User u = user(p.get("uid"));
		Order o = order(p.get("oid"), u);
		if (o.state == CANCEL) throw fail("订单已取消");
		if (o.state != NOPAY) throw fail("订单已支付");
		int type = intOf(p.get("type"), 0);
		if (type != WECHAT && type != ALIPAY && type != DAOFU) throw fail("请选择支付方式");
		// aid 0 (an order left at checkout): the user's default address, else any of theirs
		Addr a = intOf(p.get("aid"), 0) != 0 ? addr(p.get("aid"), u)
				: addrsOf(u).stream().min(Comparator.comparingInt(x -> -x.isDefault)).orElseThrow(() -> fail("请选择收货地址"));
		o.address = new Addr();
		o.address.id = a.id; o.address.uid = a.uid; o.address.name = a.name; o.address.tel = a.tel;
		o.address.addr = a.addr; o.address.room = a.room; o.address.isDefault = a.isDefault;
		o.paytype = type;
		if (!o.cartCleared) {
			LinkedHashMap<Integer, Integer> cart = carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
			for (Line l : o.lines) {
				int left = cart.getOrDefault(l.pid, 0) - l.num;
				if (left > 0) cart.put(l.pid, left); else cart.remove(l.pid);
			}
			o.cartCleared = true;
		}
		String due = money(BigDecimal.valueOf(o.amt).subtract(BigDecimal.valueOf(o.free)));
		if (type == DAOFU) {
			// the app gives no discount for cash on delivery
			o.free = 0;
			paid(o);
			return map("oid", o.id);
		}
		if (type == ALIPAY) {
			Map<String, Object> pay = map("partner", seed.alipay.get("partner"), "seller_id", seed.alipay.get("seller_id"),
					"out_trade_no", o.id, "subject", "校园便利店订单" + o.id,
					"body", o.lines.stream().map(l -> l.name + "×" + l.num).collect(Collectors.joining(",")),
					"total_fee", due, "notify_url", host + "/order/notify", "service", "mobile.securitypay.pay",
					"payment_type", "1", "_input_charset", "utf-8");
			// the merchant key stays here: the order string the app builds from these (with it_b_pay) is signed here
			String text = pay.entrySet().stream().map(e -> e.getKey() + "=\"" + e.getValue() + "\"").collect(Collectors.joining("&"));
			pay.put("sign", alipaySign(text + "&it_b_pay=\"30m\""));
			pay.put("oid", o.id);
			return pay;
		}
		// WeChat app pay: a prepay id for this order and the parameters signed as WeChat does (MD5, key last).
		String prepayId = "wx" + hex(14);
		prepayIds.put(prepayId, o.id);
		Map<String, String> pay = new TreeMap<>();
		pay.put("appid", seed.wechat.get("appid"));
		pay.put("partnerid", seed.wechat.get("partnerid"));
		pay.put("prepayid", prepayId);
		pay.put("noncestr", hex(16));
		pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		pay.put("package", "Sign=WXPay");
		String text = pay.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))
				+ "&key=" + seed.wechat.get("key");
		Map<String, Object> result = new LinkedHashMap<>(pay);
		result.put("sign", md5(text).toUpperCase());
		result.put("oid", o.id);
		return result;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}

	/** Signs text with the merchant's Alipay key (SHA1withRSA, Base64). */
	private String alipaySign(String text) {
		try {
			Signature s = Signature.getInstance("SHA1WithRSA");
			s.initSign(alipayKeys.getPrivate());
			s.update(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(s.sign());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether sign is the merchant's sign of text, as Alipay checks an order string. */
	private boolean alipaySigned(String text, String sign) {
		try {
			Signature s = Signature.getInstance("SHA1WithRSA");
			s.initVerify(alipayKeys.getPublic());
			s.update(text.getBytes(StandardCharsets.UTF_8));
			return s.verify(Base64.getDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Marks an order paid: stock goes down, sales go up. */
	private void paid(Order o) {
		o.state = HASPAY;
		o.ptime = System.currentTimeMillis();
		for (Line l : o.lines) {
			Goods g = goods.get(l.pid);
			g.count = Math.max(0, g.count - l.num);
			g.sale_count += l.num;
		}
	}

	/** Payment notification (Alipay: out_trade_no + trade_status; WeChat: prepayid or out_trade_no + result_code). */
	private Object notifyPaid(Map<String, String> p) {
		// Reads plain form fields and checks no sign. WeChat's notification is signed XML, and
		// Alipay's carries a sign and a notify_id.
		String oid = p.containsKey("prepayid") ? prepayIds.get(p.get("prepayid")) : p.get("out_trade_no");
		Order o = orders.stream().filter(x -> x.id.equals(oid)).findFirst().orElseThrow(() -> fail("订单不存在"));
		expire(o);
		boolean success = "TRADE_SUCCESS".equals(p.get("trade_status")) || "TRADE_FINISHED".equals(p.get("trade_status"))
				|| "SUCCESS".equals(p.get("result_code"));
		if (!success) throw fail("支付未成功");
		if (o.paytype != WECHAT && o.paytype != ALIPAY) throw fail("订单尚未选择在线支付");
		if (o.state == NOPAY) paid(o);
		else if (o.state == CANCEL) throw fail("订单已取消");
		return map("oid", o.id, "state", String.valueOf(o.state));
	}

	/** Shop side: a paid order is delivered (TAKEOVER), then handed over and awaits review (NOCOMMENT). */
	private Object deliver(Map<String, String> p) {
		Order o = orders.stream().filter(x -> x.id.equals(p.get("oid"))).findFirst().orElseThrow(() -> fail("订单不存在"));
		if (o.state == HASPAY) o.state = TAKEOVER;
		else if (o.state == TAKEOVER) o.state = NOCOMMENT;
		else throw fail("订单当前状态不能配送");
		return map("oid", o.id, "state", String.valueOf(o.state));
	}

	/** Tab ONE: unpaid and paid; TWO: completed and cancelled; THREE: delivered, to review. */
	private Object myOrders(Map<String, String> p, String host) {
		User u = user(p.get("uid"));
		int tab = intOf(p.get("state"), 0);
		Set<Integer> states = tab == 1 ? Set.of(NOPAY, HASPAY) : tab == 2 ? Set.of(COMPLETE, CANCEL) : tab == 3 ? Set.of(TAKEOVER, NOCOMMENT)
				: Set.of(NOPAY, HASPAY, TAKEOVER, NOCOMMENT, COMPLETE, CANCEL);
		List<Object> list = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			if (!o.uid.equals(u.id)) continue;
			expire(o);
			if (states.contains(o.state)) list.add(orderJson(o, host));
		}
		return map("order", list);
	}

	private String payPage(Map<String, String> p, boolean confirm) {
		// PayTask hands over the whole order string as info
		if (p.containsKey("info")) parseForm(p.get("info"), p);
		String oid = p.get("out_trade_no");
		Order o = orders.stream().filter(x -> x.id.equals(oid)).findFirst().orElse(null);
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>");
		String info = p.getOrDefault("info", "");
		if (o == null) {
			html.append("<h1>订单不存在</h1>");
		} else if (info.contains("&sign=") && !alipaySigned(info.substring(0, info.indexOf("&sign=")), p.get("sign"))) {
			html.append("<h1>签名错误</h1>"); // Alipay takes only an order string that its merchant signed
		} else {
			String note = "";
			if (confirm) {
				try {
					notifyPaid(p);
				} catch (Fail f) {
					note = f.getMessage();
				}
			}
			expire(o);
			html.append("<h1>订单 ").append(o.id).append("</h1><p>").append(o.lines.stream().map(l -> l.name + " × " + l.num).collect(Collectors.joining("<br>")))
					.append("</p><p>应付：￥").append(money(BigDecimal.valueOf(o.amt).subtract(BigDecimal.valueOf(o.free)))).append("</p>");
			if (!note.isEmpty()) html.append("<p>").append(note).append("</p>");
			if (o.state == NOPAY && (o.paytype == ALIPAY || o.paytype == WECHAT)) {
				html.append("<form method=\"post\" action=\"/pay\"><input type=\"hidden\" name=\"out_trade_no\" value=\"").append(o.id)
						.append("\"><input type=\"hidden\" name=\"trade_status\" value=\"TRADE_SUCCESS\"><button type=\"submit\">确认付款</button></form>");
			} else {
				html.append("<p>").append(o.state == NOPAY ? "订单尚未选择在线支付" : o.state == CANCEL ? "订单已取消" : "支付成功").append("</p>");
			}
		}
		return html.append("</body></html>").toString();
	}

	// ---- location and shops

	private List<School> schools() {
		List<School> all = new ArrayList<>();
		for (City c : seed.cities) for (Area a : c.areas) all.addAll(a.schools);
		return all;
	}

	private static Map<String, Object> schoolJson(School s) {
		return map("id", String.valueOf(s.id), "name", s.name);
	}

	private static Map<String, Object> shopJson(Shop s) {
		return map("id", s.id, "name", s.name, "state", s.state, "type", s.type, "address", s.address);
	}

	private Object schoolList(Map<String, String> p) {
		int id = intOf(p.get("city"), -1);
		City city = seed.cities.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> fail("城市不存在"));
		return map("schools", city.areas.stream().map(a -> map("area", map("name", a.name),
				"schools", a.schools.stream().map(ShopServer::schoolJson).collect(Collectors.toList()))).collect(Collectors.toList()));
	}

	/** All schools, nearest first (great-circle distance). */
	private Object nearestSchools(Map<String, String> p) {
		double lat, lng;
		try {
			lat = Math.toRadians(Double.parseDouble(p.get("latitude")));
			lng = Math.toRadians(Double.parseDouble(p.get("longitude")));
		} catch (Exception e) {
			throw fail("定位信息有误");
		}
		return map("schools", schools().stream().sorted(Comparator.comparingDouble(s -> {
			double sLat = Math.toRadians(s.lat), dLng = Math.toRadians(s.lng) - lng;
			return Math.acos(Math.min(1, Math.sin(lat) * Math.sin(sLat) + Math.cos(lat) * Math.cos(sLat) * Math.cos(dLng)));
		})).map(ShopServer::schoolJson).collect(Collectors.toList()));
	}

	private Object buildList(Map<String, String> p) {
		int id = intOf(p.get("school"), -1);
		School s = schools().stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> fail("学校不存在"));
		Shop shop = s.shop == null ? null : shops.get(s.shop);
		return map("builds", s.builds.stream().map(b -> map("id", String.valueOf(b.id), "name", b.name)).collect(Collectors.toList()),
				"type", shop == null ? "0" : "1", "shop", shop == null ? null : shopJson(shop));
	}

	private Object floorList(Map<String, String> p) {
		int id = intOf(p.get("house"), -1);
		Build b = schools().stream().flatMap(s -> s.builds.stream()).filter(x -> x.id == id).findFirst().orElseThrow(() -> fail("楼栋不存在"));
		return map("floors", b.floors.stream().map(f -> {
			boolean open = f.shops.stream().map(shops::get).anyMatch(s -> s != null && "BUSINESS".equals(s.state));
			return map("id", String.valueOf(f.id), "name", f.name, "state", open ? "0" : "1", "state_name", open ? "营业中" : "休息中");
		}).collect(Collectors.toList()));
	}

	private Object shopDetail(Map<String, String> p) {
		int fid = intOf(p.get("fid"), -1);
		List<Object> list = new ArrayList<>();
		schools().stream().flatMap(s -> s.builds.stream()).flatMap(b -> b.floors.stream()).filter(f -> f.id == fid).findFirst()
				.ifPresent(f -> f.shops.stream().map(shops::get).filter(Objects::nonNull).forEach(s -> list.add(map("state", s.state, "shop", shopJson(s)))));
		return map("shopDetail", list);
	}

	private Object apply(Map<String, String> p) {
		String school = required(p, "school", "请填写店铺地址").trim();
		String room = required(p, "room", "请填写宿舍号").trim();
		String phone = mobile(p.get("phone"));
		String name = required(p, "username", "请填写姓名").trim();
		if (applications.stream().anyMatch(a -> a.get("phone").equals(phone))) throw fail("该手机号已提交过申请，请等待审核");
		Map<String, String> a = new LinkedHashMap<>();
		a.put("school", school); a.put("room", room); a.put("phone", phone); a.put("username", name); a.put("status", "PENDING");
		applications.add(a);
		System.out.println("[shop] store application from " + name + " " + phone);
		message = "申请已提交，我们将尽快与您联系";
		return map("status", "PENDING");
	}

	// ---- WeChat and Weibo sign-in

	/** Computed from the request: the openid from the code, the profile from the openid or uid. */
	private Map<String, Object> signIn(String path, Map<String, String> p, String host) {
		switch (path) {
		case "/user/wechatToken": // the backend keeps the app secret and trades the app's code with it
			p.put("appid", seed.wechat.get("appid"));
			p.put("secret", seed.wechat.get("secret"));
			return signIn("/sns/oauth2/access_token", p, host);
		case "/sns/oauth2/access_token":
			// Checks only the secret and answers only access_token and openid. WeChat also checks
			// appid and adds expires_in, refresh_token and scope.
			if (!seed.wechat.get("secret").equals(p.get("secret"))) return map("errcode", 40125, "errmsg", "invalid appsecret");
			// The openid follows the code, so each new code makes a new user. WeChat gives one
			// openid per user for an app.
			return map("access_token", "token-" + p.get("code"), "openid", p.get("code") == null ? null : "wx-" + p.get("code"));
		// Ignores access_token, which WeChat requires and checks, and answers only openid,
		// nickname and headimgurl.
		case "/sns/userinfo": return map("openid", p.get("openid"), "nickname", "wechat-" + p.get("openid"), "headimgurl", host + "/img/avatar-" + p.get("openid") + ".png");
		// Serves /2/users/show.json and any other /sns/ path, without the access_token that Weibo
		// requires.
		default: return map("id", p.get("uid"), "name", "weibo-" + p.get("uid"), "profile_image_url", host + "/img/avatar-" + p.get("uid") + ".png");
		}
	}

	// ---- images

	/** A small one-colour PNG per path, made on first request. */
	private synchronized byte[] image(String path) throws IOException {
		byte[] png = images.get(path);
		if (png == null) {
			BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
			for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, color.getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			images.put(path, png);
		}
		return png;
	}
}
