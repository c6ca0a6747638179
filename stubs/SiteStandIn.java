/*
 * Stand-in for the geocaching site and coord.info, which can't be reached here. It is not the
 * real site: it serves only the pages and elements that myclass looks up, keeps everything in
 * memory, and lets any non-blank name and password sign in. Each listing it creates or changes
 * is printed on its console with all its fields.
 *
 * Run:   java stubs/SiteStandIn.java PORT
 * Then:  java -Dgeocaching.url=http://127.0.0.1:PORT -Dcoordinfo.url=http://127.0.0.1:PORT/ -jar ...
 */
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SiteStandIn {

	/**
	 * Listings by code, each a map of its fields; each user's unfinished wizard; signed-in users
	 * by session cookie.
	 */
	public static Map<String, Map<String, String>> listings = new ConcurrentHashMap<>();
	public static Map<String, Map<String, String>> drafts = new ConcurrentHashMap<>();
	public static Map<String, String> sessions = new ConcurrentHashMap<>();

	/**
	 * The wizard's pages, in order. Where the program looks for the next part without waiting
	 * (planning to type, parking to details), Continue shows that part on the same page.
	 */
	public static List<String> steps = Arrays.asList("/hide/planning.aspx", "/hide/details", "/hide/attributes");

	public static String[] sizes = {"Micro", "Small", "Medium", "Large", "Other"};

	/**
	 * Each country, then its states.
	 */
	public static String[][] countries = {
		{"United States", "Michigan", "Minnesota", "Wisconsin"},
		{"Canada", "Ontario", "Quebec"},
		{"Germany", "Bavaria", "Saxony"}};

	/**
	 * Attribute icons ctl00 to ctl61, by their index.
	 */
	public static String[] attributes = {"Scenic View", "Dogs", "Access or Parking Fee", "Climbing Gear", "Boat",
		"Scuba Gear", "Recommended For Kids", "Less Than an Hour", "Difficult Climbing", "May Require Wading",
		"May Require Swimming", "Available At All Times", "Recommended At Night", "Available During Winter",
		"Cliff / Falling Rocks", "Hunting", "Dangerous Area", "Wheelchair Accessable", "Camping Available",
		"Bicycles", "Motorcycles", "Quads", "Off-Road Vehicles", "Snowmobiles", "Campires", "Poisonous Plants",
		"Thorns", "Dangerous Animals", "Ticks", "Abandoned Mines", "Parking Available", "Public Transportation",
		"Picnic Tables", "Horses", "Drinking Water Nearby", "Public Restrooms Nearby", "Telephone Nearby",
		"Stroller Accessible", "Watch For Livestock", "Stealth Required", "Flashlight Required", "Truck Driver/RV",
		"UV Light Required", "Snowshoes", "Cross Country Skis", "Special Tool Required", "Night Cache",
		"Park and Grab", "Abandoned Structure", "Short Hike", "Medium Hike", "Long Hike", "Fuel Nearby",
		"Food Nearby", "Wireless Beacon", "Field Puzzle", "Significant Hike", "Seasonal Access", "Tourist Friendly",
		"Tree Climbing", "Front Yard", "Teamwork Required"};

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} catch (RuntimeException e) {
					e.printStackTrace();
					send(ex, 500, page("Error", "<p>" + esc(e.toString()) + "</p>"));
				}
			}
		});
		server.start();
		System.out.println("Stand-in site on http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		boolean post = ex.getRequestMethod().equals("POST");
		Map<String, String> form = form(ex);
		String user = sessions.get(cookie(ex, "sid"));

		// Sign-in: the new form (UsernameOrEmail) and the old one (Username).
		if (path.equals("/account/signin") || path.equals("/account/login")) {
			String field = path.equals("/account/signin") ? "UsernameOrEmail" : "Username";
			String name = form.getOrDefault(field, "").trim();
			if (post && !name.isEmpty() && !form.getOrDefault("Password", "").trim().isEmpty()) {
				String sid = UUID.randomUUID().toString();
				sessions.put(sid, name);
				ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
				redirect(ex, "/my/default.aspx");
				return;
			}
			send(ex, 200, page("Sign in", (post ? "<p class=error>Enter your name and password.</p>" : "")
				+ "<form method=post onsubmit=\"return send(this)\"><p>Name <input name=" + field + "></p><p>Password <input type=password name=Password></p>"
				+ "<button>Sign in</button></form>"));
			return;
		}
		// coord.info/CODE leads to the listing.
		if (path.matches("/GC[0-9A-Z]+")) {
			redirect(ex, "/geocache" + path);
			return;
		}
		if (user == null) {
			redirect(ex, "/account/signin");
			return;
		}

		if (path.equals("/my/default.aspx")) {
			StringBuilder links = new StringBuilder();
			for (Map<String, String> l : listings.values()) {
				if (user.equals(l.get("owner")) && !"true".equals(l.get("submitted"))) {
					links.append("<li><a href=/geocache/" + l.get("code") + ">" + esc(l.get("name")) + "</a></li>");
				}
			}
			send(ex, 200, page("Dashboard", "<p>Signed in as <span class=ProfileUsername>" + esc(user)
				+ "</span></p><p>Unpublished listings:</p><ul>" + links + "</ul>"));
			return;
		}

		// The new-listing wizard: each page a form posted to itself. Start Over drops the draft.
		int step = steps.indexOf(path);
		if (step >= 0) {
			Map<String, String> draft = drafts.get(user);
			if (step > 0 && draft == null) {
				redirect(ex, steps.get(0));
				return;
			}
			String error = "";
			if (post) {
				if ("1".equals(form.remove("startOver")) || draft == null) {
					draft = new LinkedHashMap<>();
					drafts.put(user, draft);
				}
				draft.putAll(form);
				error = check(step, draft);
				if (error.isEmpty() && step < steps.size() - 1) {
					redirect(ex, steps.get(step + 1));
					return;
				} else if (error.isEmpty()) {
					redirect(ex, "/geocache/" + create(user, draft));
					return;
				}
				error = "<p class=error>" + error + "</p>";
			}
			send(ex, 200, page("Geocaching > Submit a Geocache", error + step(step, user, draft)));
			return;
		}

		// A listing and what is done on it: /geocache/CODE[/edit|/review|/log|/parse|/coords].
		Matcher m = Pattern.compile("/geocache/(GC[0-9A-Z]+)(/\\w+)?").matcher(path);
		Map<String, String> l = m.matches() ? listings.get(m.group(1)) : null;
		if (l == null) {
			send(ex, 404, page("Not found", "<p>No such page.</p>"));
			return;
		}
		String code = m.group(1);
		String action = m.group(2) == null ? "" : m.group(2);
		boolean own = user.equals(l.get("owner"));
		if ((action.equals("/edit") || action.equals("/review")) && !own) {
			send(ex, 403, page("Not yours", "<p>Only the owner can do that.</p>"));
			return;
		}
		if (action.equals("/parse") && post) {
			send(ex, 200, page(l.get("name"), listing(l, own, parse(code, form.getOrDefault("text", "")))));
		} else if (action.equals("/edit") && !post) {
			send(ex, 200, page("Edit " + l.get("name"), "<form method=post>"
				+ "<p>Short description<br><textarea id=tbShortDesc name=shortDescription>" + esc(l.getOrDefault("shortDescription", "")) + "</textarea></p>"
				+ "<p>Long description<br><textarea id=tbLongDesc name=description>" + esc(l.getOrDefault("description", "")) + "</textarea></p>"
				+ "<p><label><input type=checkbox id=ctl00_ContentBody_chkUnderstand name=understand> I understand that the reviewer reads these changes.</label></p>"
				+ "<p><label><input type=checkbox id=ctl00_ContentBody_chkDisclaimer name=disclaimer> Show the disclaimer on the listing.</label></p>"
				+ "<button id=ctl00_ContentBody_btnSubmit name=action value=submit>Save changes</button> "
				+ "<button id=ctl00_ContentBody_btnSaveAndPreview name=action value=preview>Save and preview</button></form>"));
		} else if (action.equals("/log") && !post) {
			send(ex, 200, page("Log " + l.get("name"), "<form method=post><p><textarea id=LogText name=log></textarea></p>"
				+ "<button class=btn-submit>Post log</button></form>"));
		} else if (post && Arrays.asList("/edit", "/review", "/log", "/coords").contains(action)) {
			// Each form's fields are kept on the listing.
			l.putAll(form);
			String next = l.remove("action");
			if (action.equals("/review")) {
				l.put("submitted", "true");
			}
			System.out.println("changed " + l);
			if (action.equals("/edit") && "submit".equals(next)) {
				send(ex, 200, page("Saved", "<p class=Success>Your changes have been saved. <a href=/geocache/" + code + ">Back to the listing</a></p>"
					+ ("true".equals(l.get("submitted")) ? "" : "<form method=post action=/geocache/" + code + "/review>"
						+ "<p>Note to the reviewer<br><textarea id=reviewerNoteText name=note></textarea></p>"
						+ "<button id=btnSubmitForReview>Submit for review</button></form>")));
			} else {
				redirect(ex, "/geocache/" + code);
			}
		} else {
			send(ex, 200, page(l.get("name"), listing(l, own, "")));
		}
	}

	/**
	 * What a wizard step refuses, or "" when its fields will do.
	 */
	static String check(int step, Map<String, String> d) {
		String type = d.getOrDefault("type", "");
		// Only Traditional and Mystery pass here, unlike the real site, which also offers other
		// types such as Multi-Cache and Letterbox Hybrid.
		if (step == 0 && !type.equals("Traditional") && !type.equals("Mystery")) {
			return "Choose a geocache type.";
		} else if (step == 0 && d.getOrDefault("coords", "").trim().isEmpty()) {
			return "Enter the coordinates.";
		} else if (step == 0 && type.equals("Mystery") && (d.getOrDefault("stage", "").trim().isEmpty() || !d.containsKey("physical-stage-1"))) {
			return "Add the first stage.";
		} else if (step == 1 && (d.getOrDefault("name", "").trim().isEmpty() || d.getOrDefault("state", "").isEmpty())) {
			return "Enter a name, a country and a state.";
		} else if (step == 1 && !d.containsKey("agreement")) {
			return "You must agree to the listing requirements.";
		} else if (step == 2 && (d.getOrDefault("size", "").isEmpty() || d.getOrDefault("difficulty", "").isEmpty() || d.getOrDefault("terrain", "").isEmpty())) {
			return "Choose a size, a difficulty and a terrain.";
		} else if (step == 2 && d.get("terrain").equals("1") && !"yes".equals(d.get("wheelchair"))) {
			return "Confirm that terrain 1 is wheelchair accessible.";
		}
		return "";
	}

	/**
	 * Turns the finished wizard into a listing under a new code.
	 */
	static String create(String user, Map<String, String> draft) {
		String code = "GC" + Integer.toString(36 * 36 * 36 + listings.size(), 36).toUpperCase();
		Map<String, String> l = new LinkedHashMap<>();
		l.put("code", code);
		l.put("owner", user);
		l.putAll(draft);
		String marks = l.remove("attributes");
		List<String> yes = new ArrayList<>();
		List<String> no = new ArrayList<>();
		for (int i = 0; i < attributes.length; i++) {
			if (marks.charAt(i) == '1') {
				yes.add(attributes[i]);
			} else if (marks.charAt(i) == '2') {
				no.add(attributes[i]);
			}
		}
		l.put("yes", String.join(", ", yes));
		l.put("no", String.join(", ", no));
		l.put("description", "");
		l.put("submitted", "false");
		listings.put(code, l);
		drafts.remove(user);
		System.out.println("created " + l);
		return code;
	}

	static String step(int step, String user, Map<String, String> draft) {
		if (step == 0) {
			return "<form method=post><div class=part><p>Plan your geocache, then continue.</p></div><div class=part style=display:none>"
				+ "<div id=draft aria-describedby=dialog-draft style=display:" + (draft == null ? "none" : "block") + "><p>You have an unfinished geocache.</p>"
				+ "<input type=hidden id=startOver name=startOver><button type=button class=btn-danger onclick=\"$('startOver').value='1';hide('draft')\">Start Over</button></div>"
				+ "<input type=hidden id=type name=type><input type=hidden id=coords name=coords>"
				+ "<p><button type=button id=ct_Traditional onclick=\"pick('Traditional','location')\">Traditional</button> "
				+ "<button type=button id=moreToggle onclick=\"show('ct_Mystery')\">More types</button> "
				+ "<button type=button id=ct_Mystery style=display:none onclick=\"pick('Mystery','mystery')\">Mystery</button></p>"
				+ "<div id=location style=display:none><p>Coordinates <input id=uxCoordParse></p>"
				+ "<p id=map-disclaimer>The map is a guide only. <button type=button id=btnUnderstand onclick=\"hide('map-disclaimer');show('searchButton')\">I understand</button></p>"
				+ "<button type=button id=searchButton style=display:none onclick=\"$('coords').value=$('found').textContent=$('uxCoordParse').value\">Search</button> <span id=found></span></div>"
				+ "<div id=mystery style=display:none><p>Final coordinates <input id=stageFinalCoords oninput=\"$('coords').value=this.value\"></p>"
				+ "<div id=addStage><button type=button onclick=\"show('stage1')\">Add a stage</button></div>"
				+ "<div id=stage1 style=display:none><p>Stage 1 <label><input type=radio id=stagePhysical name=physical-stage-1 value=true> Physical</label> "
				+ "<label><input type=radio id=stageVirtual name=physical-stage-1 value=false> Virtual</label> <input id=stage1Coords name=stage></p></div></div></div>"
				+ "<button id=btnContinue onclick=\"return next()\">Continue</button></form>";
		} else if (step == 1) {
			StringBuilder options = new StringBuilder("<option></option>");
			StringBuilder states = new StringBuilder();
			// Only the three countries in countries are offered, each with a few states, whereas
			// the real site lists every country.
			for (String[] c : countries) {
				options.append("<option>" + c[0] + "</option>");
				states.append("'" + c[0] + "':['" + String.join("','", Arrays.copyOfRange(c, 1, c.length)) + "'],");
			}
			return "<form method=post><div class=part><p>Parking coordinates (optional) <input id=parking name=parking></p></div>"
				+ "<div class=part style=display:none><p>Name <input id=ctl00_ContentBody_tbGeocacheName name=name></p>"
				+ "<p>Country <select id=ddCountry name=country onchange=states()>" + options + "</select> State <select id=ddState name=state disabled></select></p>"
				+ "<p>Placed by <input id=ctl00_ContentBody_tbPlacedBy name=placedBy value=\"" + esc(user) + "\"></p>"
				+ "<p>Date placed <input id=ctl00_ContentBody_tbDate name=date value=\"" + new SimpleDateFormat("MM/dd/yyyy").format(new Date()) + "\"></p>"
				+ "<p>Background image <input id=ctl00_ContentBody_tbBackgroundUrl name=background></p>"
				+ "<p><label><input type=radio id=ctl00_ContentBody_rblMemberLevel_0 name=premium value=No checked> All members</label> "
				+ "<label><input type=radio id=ctl00_ContentBody_rblMemberLevel_1 name=premium value=Yes> Premium members only</label></p>"
				+ "<p><label><input type=checkbox id=ctl00_ContentBody_cbAgreement name=agreement> I agree to the listing requirements.</label></p>"
				+ "<p>Hint<br><textarea id=tbHint name=hint></textarea></p></div><button id=btnContinue onclick=\"return next()\">Continue</button></form>"
				+ "<script>var S={" + states + "};function states(){var s=$('ddState'),l=S[$('ddCountry').value]||[];"
				+ "s.innerHTML='';l.forEach(function(n){s.add(new Option(n))});s.disabled=!l.length}</script>";
		}
		StringBuilder b = new StringBuilder("<form method=post><input type=hidden id=size name=size><input type=hidden id=difficulty name=difficulty>"
			+ "<input type=hidden id=terrain name=terrain><input type=hidden id=wheelchair name=wheelchair>"
			+ "<input type=hidden id=attributes name=attributes value=" + "0".repeat(attributes.length) + "><p>Size ");
		for (String s : sizes) {
			b.append("<img id=ctl00_ContentBody_imgExample" + s + " alt=" + s + " onclick=\"choose(this,'size','" + s + "')\">");
		}
		for (String r : new String[] {"d", "t"}) {
			String field = r.equals("d") ? "difficulty" : "terrain";
			b.append("</p><p class=difficulty-selector>" + field + " ");
			for (int i = 1; i <= 5; i++) {
				b.append("<button type=button class=" + r + i + " onclick=\"choose(this,'" + field + "','" + i + "')\">" + i + "</button>");
				if (i < 5) {
					b.append("<button type=button class=half-step onclick=\"choose(this,'" + field + "','" + i + ".5')\">" + i + ".5</button>");
				}
			}
		}
		b.append("</p><button type=button id=confirmWheelchair style=display:none onclick=\"$('wheelchair').value='yes';this.textContent='Confirmed'\">"
			+ "Confirm that it is wheelchair accessible</button><div id=ctl00_ContentBody_ctlAttributes_dtlAttributeIcons>");
		for (int i = 0; i < attributes.length; i++) {
			b.append(String.format("<img id=ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl%02d_imgAttribute alt=\"%s\" onclick=\"mark(this,%d)\">", i, attributes[i], i));
		}
		return b + "</div><button id=btnSubmit>Submit</button></form><script>"
			+ "function choose(e,f,v){$(f).value=v;for(var c of e.parentNode.children)c.style.outline='';e.style.outline='2px solid green';"
			+ "if(f=='terrain'){$('confirmWheelchair').style.display=v=='1'?'inline':'none';$('wheelchair').value=''}}"
			+ "function mark(e,i){var a=$('attributes'),s=(+a.value[i]+1)%3;a.value=a.value.substring(0,i)+s+a.value.substring(i+1);"
			+ "e.style.outline=['','2px solid green','2px solid red'][s]}</script>";
	}

	/**
	 * The listing page, with the corrected-coordinates box open when text was parsed.
	 */
	static String listing(Map<String, String> l, boolean own, String parsed) {
		String code = l.get("code");
		StringBuilder fields = new StringBuilder("<table>");
		for (Map.Entry<String, String> f : l.entrySet()) {
			fields.append("<tr><th>" + esc(f.getKey()) + "</th><td>" + esc(f.getValue()) + "</td></tr>");
		}
		boolean submitted = "true".equals(l.get("submitted"));
		return "<p>Code <span id=ctl00_ContentBody_CoordInfoLinkControl1_uxCoordInfoCode>" + code + "</span></p>"
			+ (submitted ? "<p class='OldWarning alert-success'>This listing has been submitted for review.</p>" : "")
			+ fields + "</table><p><a id=uxLatLonLink href=# onclick=\"show('cc');return false\">Corrected coordinates</a></p>"
			+ "<form id=cc method=post action=/geocache/" + code + "/parse style=display:" + (parsed.isEmpty() ? "none" : "block") + ">"
			+ "<input class=cc-parse-text name=text> <button class=ccu-button>Parse</button></form>" + parsed
			+ (own && !submitted ? "<p><a id=ctl00_ContentBody_uxEditGeocacheLink href=/geocache/" + code + "/edit>Edit listing</a> "
				+ "<a id=cspGoBack href=/geocache/" + code + "/edit>Go back and edit</a></p>"
				+ "<form method=post action=/geocache/" + code + "/review><button id=cspSubmit class=submit-for-review-btn>Submit for review</button></form>" : "")
			+ "<p><a id=ctl00_ContentBody_GeoNav_logButton href=/geocache/" + code + "/log>Log geocache</a></p>";
	}

	/**
	 * Reads "lat lon" in decimal degrees and offers it for acceptance, or refuses it.
	 */
	static String parse(String code, String text) {
		// Only two decimal-degree numbers are read. The real site's corrected-coordinates box also
		// accepts degrees and decimal minutes such as N 45° 00.000 W 087° 30.000, which this stub
		// refuses.
		Matcher m = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s+(-?\\d+(?:\\.\\d+)?)\\s*").matcher(text);
		double lat = m.matches() ? Double.parseDouble(m.group(1)) : 999;
		double lon = m.matches() ? Double.parseDouble(m.group(2)) : 999;
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return "<p class=error>These coordinates can't be read.</p>";
		}
		return "<form method=post action=/geocache/" + code + "/coords onsubmit=\"return send(this)\"><input type=hidden name=corrected value=\""
			+ String.format(Locale.ROOT, "%.6f %.6f", lat, lon) + "\"><p>"
			+ String.format(Locale.ROOT, "%s %d° %06.3f %s %03d° %06.3f", lat < 0 ? "S" : "N", (int) Math.abs(lat), Math.abs(lat) % 1 * 60,
				lon < 0 ? "W" : "E", (int) Math.abs(lon), Math.abs(lon) % 1 * 60)
			+ "</p><button class=ccu-parseverify-accept>Accept</button></form>";
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return form;
	}

	static String cookie(HttpExchange ex, String name) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
			for (String c : header.split(";")) {
				if (c.trim().startsWith(name + "=")) {
					return c.trim().substring(name.length() + 1);
				}
			}
		}
		return "";
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=utf-8><title>" + esc(title) + "</title>"
			+ "<style>img{display:inline-block;width:90px;height:40px;margin:2px;border:1px solid #999;font-size:10px;overflow:hidden}"
			+ "textarea{width:600px;height:80px}.error{color:red}</style><script>function $(i){return document.getElementById(i)}"
			+ "function show(i){$(i).style.display='block'}function hide(i){$(i).style.display='none'}"
			+ "function pick(t,p){$('type').value=t;hide('location');hide('mystery');show(p)}"
			+ "function next(){var p=document.getElementsByClassName('part');for(var i=0;i<p.length-1;i++)if(p[i].style.display!='none')"
			+ "{p[i].style.display='none';p[i+1].style.display='block';return false}return true}"
			+ "function send(f){var x=new XMLHttpRequest();x.open('POST',f.action,false);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
			+ "x.send(new URLSearchParams(new FormData(f)).toString());location.replace(x.responseURL);return false}</script></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	static void redirect(HttpExchange ex, String location) throws IOException {
		ex.getResponseHeaders().add("Location", location);
		ex.sendResponseHeaders(303, -1);
		ex.close();
	}

	static void send(HttpExchange ex, int status, String html) throws IOException {
		byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
