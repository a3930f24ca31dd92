# Stand-in for the app's backend: serves its /apps/get|post routes from a SQLite store seeded from seed.json.
# Usage: server.py [--port P] (http on P, https on P+1; default 80 and 443) | server.py --truststore FILE
import argparse, json, os, ssl, sqlite3, subprocess, sys, threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qsl, urlsplit

HERE = Path(__file__).resolve().parent
CERT_DIR = HERE.parent.parent / "target" / "backend"
SCHEMA = {
    "countries": "coun_id coun_name coun_code",
    "cities": "city_id city_name",
    "categories": "cate_id cate_name cate_image",
    "devices": "devi_id devi_android_id devi_advertising_id devi_fcm_token devi_onesignal_id devi_status devi_location",
    "users": "user_id user_coun_id user_name user_email user_password user_phone user_gender user_image user_device_id"
             " user_created_at",
    "stores": "stor_id stor_user_id stor_name stor_description stor_website stor_email stor_image stor_created_at",
    "products": "prod_id prod_store_id prod_type prod_name prod_description prod_min_price prod_max_price prod_status"
                " prod_image prod_cate_id prod_city_id prod_designation prod_vacancy prod_skills prod_qualification"
                " prod_salary prod_experience prod_action prod_action_type prod_created_at",
    "reviews": "revi_id revi_store_id revi_user_id revi_star revi_detail revi_status revi_created_at",
    "comments": "comm_id comm_type comm_source_id comm_user_id comm_content comm_referenceto_user_id comm_created_at",
    "likes": "like_id like_source like_source_id like_user_id like_type",
}
COLS = {t: c.split() for t, c in SCHEMA.items()}
NUM = ("_id", "_star", "_status", "_type")
STORE = """SELECT s.*, (SELECT ifnull(round(avg(revi_star), 1), '') FROM reviews WHERE revi_store_id = stor_id) stor_rating,
 (SELECT count(*) FROM reviews WHERE revi_store_id = stor_id) stor_total_reviews,
 (SELECT count(*) FROM products WHERE prod_store_id = stor_id AND prod_type = 1) stor_total_products FROM stores s"""
PRODUCT = """SELECT p.*, stor_name prod_store_name, stor_email prod_store_email, stor_website prod_store_website,
 ifnull(city_name, '') city_name, ifnull(cate_name, '') prod_cate_name FROM products p JOIN stores ON stor_id = prod_store_id
 LEFT JOIN cities ON city_id = prod_city_id LEFT JOIN categories ON cate_id = prod_cate_id WHERE 1"""
PUSH_ID = "ifnull((SELECT devi_onesignal_id FROM devices WHERE devi_id = user_device_id), '')"
REVIEW = f"""SELECT r.*, ifnull(user_name, '') revi_user_name, ifnull(user_image, '') user_image, {PUSH_ID} revi_user_onesignal_id,
 ifnull(stor_name, '') revi_store_name, ifnull(stor_image, '') revi_store_image,
 (SELECT count(*) FROM comments WHERE comm_type = 'review' AND comm_source_id = revi_id) revi_total_comments,
 (SELECT count(*) FROM reviews x WHERE x.revi_user_id = r.revi_user_id) revi_total_user,
 (SELECT count(*) FROM likes WHERE like_source = 'review' AND like_source_id = revi_id AND like_type = 'like') revi_total_likes,
 (SELECT count(*) FROM likes WHERE like_source = 'review' AND like_source_id = revi_id AND like_type = 'dislike') revi_total_dislikes
 FROM reviews r LEFT JOIN users ON user_id = revi_user_id LEFT JOIN stores ON stor_id = revi_store_id WHERE 1"""
COMMENT = f"""SELECT c.*, ifnull(user_name, '') comm_user_name, ifnull(user_image, '') comm_user_image, {PUSH_ID} comm_user_onesignal_id,
 ifnull((SELECT like_id FROM likes WHERE like_source = 'comment' AND like_source_id = comm_id AND like_user_id = ?), 0) comm_already_like_id,
 (SELECT count(*) FROM likes WHERE like_source = 'comment' AND like_source_id = comm_id AND like_type = 'like') comm_total_likes,
 (SELECT count(*) FROM comments x WHERE x.comm_type = 'reply' AND x.comm_source_id = c.comm_id) comm_total_replies
 FROM comments c LEFT JOIN users ON user_id = comm_user_id WHERE 1"""
USER = "SELECT user_id, user_name, user_image, user_email, user_device_id FROM users WHERE user_id = ?"

db = sqlite3.connect(":memory:", check_same_thread=False, isolation_level=None)
db.row_factory = sqlite3.Row
lock = threading.Lock()


def select(sql, *a):
    return [dict(r) for r in db.execute(sql, a)]


def one(sql, *a):
    r = select(sql, *a)
    return r[0] if r else None


def insert(t, p, **kw):
    d = {k: v for k, v in {**p, **kw}.items() if k in COLS[t][1:]}
    return db.execute(f"INSERT INTO {t} ({', '.join(d)}) VALUES ({', '.join('?' * len(d))})", list(d.values())).lastrowid


def update(t, p, where, *a):
    d = {k: v for k, v in p.items() if k in COLS[t][1:] and v != ""}
    return d and db.execute(f"UPDATE {t} SET {', '.join(k + ' = ?' for k in d)} WHERE {where}", [*d.values(), *a]).rowcount


def answer(*items):
    return {"SHOPPING_APP": list(items)}


def listing(rows, total):
    return {"SHOPPING_APP": {"status": "ok", "total_records": total, "store": rows}}


def fail(message):
    return {"SHOPPING_APP": {"status": "error", "message": message}}


def msg(ok, text, **kw):
    return answer({"success": int(bool(ok)), "msg": text, **kw})


def page(p, sql, *a):
    nor, n = int(p.get("nor") or 15), int(p.get("page") or 1)
    total = db.execute(f"SELECT count(*) FROM ({sql})", a).fetchone()[0]
    return listing(select(sql + " LIMIT ? OFFSET ?", *a, nor, (n - 1) * nor), total)


def device_info(p):
    d = one("SELECT devi_id, devi_android_id, devi_fcm_token, devi_onesignal_id FROM devices WHERE devi_android_id = ?"
            " AND devi_advertising_id = ?", p.get("devi_android_id", ""), p.get("devi_advertising_id", ""))
    return answer(d or {"devi_id": 0})


def register_device(p):
    return answer({"success": 1, "msg": "Device registered", "devi_id": insert("devices", p, devi_status=1)})


def update_device(p):
    n = update("devices", {**p, "devi_onesignal_id": p.get("devi_onesignal_user_id", "")}, "devi_id = ?", p.get("devi_id"))
    return msg(n, "Device updated" if n else "Unknown device")


def app_detail(p):
    r = {**SEED["app"], **one("SELECT coun_id, coun_name FROM countries WHERE coun_id = ?", SEED["app"]["coun_id"])}
    return answer({**r, **(one("SELECT devi_id, devi_location, devi_status FROM devices WHERE devi_id = ?", p.get("devi_id")) or {})})


def user_login(p):
    u = one("SELECT user_id, user_device_id, user_name, user_image FROM users WHERE user_email = ? AND user_password = ?",
            p.get("user_e"), p.get("user_p"))
    return answer({"success": 1, **u}) if u else msg(0, "Invalid email or password")


def add_profile(p):
    if one("SELECT 1 FROM users WHERE user_email = ?", p["user_email"]):
        return msg(0, "Email already registered")
    insert("users", p, user_created_at=now())
    return msg(1, "Registration successful, please sign in")


def update_profile(p):
    uid = p.get("user_id")
    if p.get("user_device_info") == "yes":
        n = update("users", p, "user_id = ?", uid)
        return answer({"user_device_id": int(p["user_device_id"]) if n else 0})
    ok = not one("SELECT 1 FROM users WHERE user_email = ? AND user_id <> ?", p.get("user_email"), uid)
    if ok:
        update("users", p, "user_id = ?", uid)
    return msg(ok, "Your Profile Updated" if ok else "Email already registered", setpass="no", **one(USER, uid))


def user_profile(p):
    u = one("SELECT u.*, ifnull(coun_name, '') user_coun_name FROM users u LEFT JOIN countries ON coun_id = user_coun_id"
            " WHERE user_id = ?", p.get("user_id"))
    return answer({k: v for k, v in u.items() if k != "user_password"}) if u else msg(0, "User not found")


def forgot_password(p):
    u = one("SELECT user_email FROM users WHERE user_email = ?", p.get("user_email"))
    return msg(1, f"Password reset instructions were sent to {u['user_email']}") if u else msg(0, "No account uses this email")


def all_countries(p):
    return answer(*select("SELECT * FROM countries ORDER BY coun_name"))


def all_categories(p):
    return page(p, "SELECT * FROM categories ORDER BY cate_id")


def all_jobs(p):
    return page(p, PRODUCT + " ORDER BY prod_id DESC")


def job_search(p):
    sql, a = PRODUCT, []
    if p.get("query"):
        sql += " AND (prod_name LIKE ? OR prod_designation LIKE ? OR prod_description LIKE ?)"
        a += ["%" + p["query"] + "%"] * 3
    for k, c in (("city_id", "prod_city_id"), ("cate_id", "prod_cate_id"), ("stor_id", "prod_store_id")):
        if int(p.get(k) or 0) > 0:
            sql += f" AND {c} = ?"
            a.append(p[k])
    return page(p, sql + " ORDER BY prod_id DESC", *a)


def job_detail(p):
    r = one(PRODUCT + " AND prod_id = ?", p.get("prod_id"))
    return listing([r], 1) if r else fail("Product not found")


def product_detail(p):
    return answer(one(PRODUCT + " AND prod_id = ?", p.get("prod_id")) or {"success": 0, "msg": "Product not found"})


def related_products(p):
    rows = select(PRODUCT + " AND prod_store_id = ? AND prod_type = ? ORDER BY prod_id DESC", p.get("stor_id"), p.get("prod_type"))
    return answer(*rows) if rows else answer({"msg": "No products"})


def store_view(p):
    return answer(one(STORE + " WHERE stor_id = ?", p.get("stor_id")) or {"msg": "Store not found"})


def all_stores(p):
    like = "%" + p.get("query", "") + "%"
    return page(p, STORE + " WHERE stor_name LIKE ? OR stor_description LIKE ? ORDER BY stor_id DESC", like, like)


def add_store(p):
    if not p.get("stor_name") or not one(USER, p.get("stor_user_id")):
        return msg(0, "Store name and signed-in user needed")
    return msg(1, "Store added", **one(STORE + " WHERE stor_id = ?", insert("stores", p, stor_created_at=now())))


def all_reviews(p):
    if p.get("user_id"):
        return page(p, REVIEW + " AND revi_user_id = ? ORDER BY revi_id DESC", p["user_id"])
    if p.get("stor_id"):
        return page(p, REVIEW + " AND revi_status <> 1 AND revi_store_id = ? ORDER BY revi_id DESC", p["stor_id"])
    return page(p, REVIEW + " AND revi_status <> 1 ORDER BY revi_id DESC")


def review_view(p):
    r = one(REVIEW + " AND revi_id = ?", p.get("revi_id"))
    if r and p.get("user_id"):
        r.update(one("SELECT like_id, like_user_id, like_type FROM likes WHERE like_source = 'review' AND like_source_id = ?"
                     " AND like_user_id = ?", r["revi_id"], p["user_id"]) or {"like_id": 0, "like_user_id": "", "like_type": ""})
    return listing([r], 1) if r else fail("Review not found")


def add_review(p):
    if not one(USER, p.get("revi_user_id")) or not one("SELECT 1 FROM stores WHERE stor_id = ?", p.get("revi_store_id")):
        return msg(0, "Unknown store or user")
    rid = insert("reviews", p, revi_status=2, revi_created_at=now())
    return msg(1, "Review added", **one(REVIEW + " AND revi_id = ?", rid))


def edit_review(p):
    n = update("reviews", p, "revi_id = ? AND revi_user_id = ?", p.get("revi_id"), p.get("revi_user_id"))
    return msg(n, "Review updated" if n else "Review not found")


def review_status(p):
    n = update("reviews", p, "revi_id = ?", p.get("revi_id"))
    return msg(n, "Review status changed" if n else "Review not found")


def delete_review(p):
    n = db.execute("DELETE FROM reviews WHERE revi_id = ?", (p.get("revi_id"),)).rowcount
    return msg(n, "Review deleted" if n else "Review not found")


def add_likes(p):
    src, sid, uid = p.get("like_source"), p.get("revi_id") or p.get("comm_id"), p.get("like_user_id")
    table, key = ("comments", "comm_id") if src == "comment" else ("reviews", "revi_id")
    if not one(USER, uid) or not one(f"SELECT 1 FROM {table} WHERE {key} = ?", sid):
        return answer({"like_source_id": 0, "like_id": 0, "msg": "Unknown item or user"})
    like = one("SELECT like_id FROM likes WHERE like_source = ? AND like_source_id = ? AND like_user_id = ?", src, sid, uid)
    if like:
        update("likes", p, "like_id = ?", like["like_id"])
    lid = like["like_id"] if like else insert("likes", p, like_source_id=sid)
    return answer({"like_source_id": int(sid), "like_id": lid, "msg": "Thanks for your feedback"})


def comments_of(p, sql, *a):
    return page(p, COMMENT + sql, p.get("user_id", 0), *a)


def all_comments(p):
    r = comments_of(p, " AND comm_type = 'review' AND comm_source_id = ? ORDER BY comm_id DESC", p.get("revi_id"))
    for c in r["SHOPPING_APP"]["store"]:
        c["comm_sub_comment_list"] = select(COMMENT + " AND comm_type = 'reply' AND comm_source_id = ? ORDER BY comm_id LIMIT 3",
                                            p.get("user_id", 0), c["comm_id"])
    return r


def all_replies(p):
    return comments_of(p, " AND comm_type = 'reply' AND comm_source_id = ? ORDER BY comm_id", p.get("comm_id"))


def add_comment(p):
    parent = ("SELECT 1 FROM comments WHERE comm_id = ?" if p.get("comm_type") == "reply" else
              "SELECT 1 FROM reviews WHERE revi_id = ?")
    if not p.get("comm_content") or not one(USER, p.get("comm_user_id")) or not one(parent, p.get("comm_source_id")):
        return msg(0, "Comment, user and item needed")
    cid = insert("comments", p, comm_type=p.get("comm_type") or "review", comm_created_at=now())
    return msg(1, "Comment added", comm_sub_comment_list=[], **one(COMMENT + " AND comm_id = ?", 0, cid))


def edit_comment(p):
    n = update("comments", {"comm_content": p.get("comm_content", "")}, "comm_id = ? AND comm_user_id = ?",
               p.get("comm_id"), p.get("comm_user_id"))
    return msg(n, "Comment updated" if n else "Comment not found")


ROUTES = {f.__name__.replace("_", "-"): f for f in (
    device_info, register_device, update_device, app_detail, user_login, add_profile, update_profile, user_profile,
    forgot_password, all_countries, all_categories, all_jobs, job_search, job_detail, product_detail, related_products,
    store_view, all_stores, add_store, all_reviews, review_view, add_review, edit_review, review_status, delete_review,
    add_likes, all_comments, all_replies, add_comment, edit_comment)}


def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u = urlsplit(self.path)
        if u.path.startswith("/images/"):
            img = HERE / "images" / Path(u.path).name
            data = img.read_bytes() if img.is_file() else b""
            self.send_response(200 if data else 404)
            self.send_header("Content-Type", "image/png")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            return self.wfile.write(data)
        route, _, rest = u.path.partition("&")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        p = dict(parse_qsl(rest, True) + parse_qsl(u.query, True) + parse_qsl(body, True))
        try:
            with lock:
                out, code = ROUTES[route.rsplit("/", 1)[-1]](p), 200
        except Exception as e:
            out, code = fail(f"{type(e).__name__}: {e}"), 500
        data = json.dumps(out).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_POST = do_GET


def seed():
    for t, c in COLS.items():
        defs = [k + (" NUMERIC DEFAULT 0" if k.endswith(NUM) else " TEXT DEFAULT ''") for k in c[1:]]
        db.execute(f"CREATE TABLE {t} ({c[0]} INTEGER PRIMARY KEY AUTOINCREMENT, {', '.join(defs)})")
    count = {}
    for s in SEED["tables"]:
        t, cols, rows = s["table"], s["cols"].split(), s["rows"]
        for n in range(s.get("times", len(rows))):
            count[t] = count.get(t, 0) + 1
            vals = [v.replace("{n}", str(n + 1)) if isinstance(v, str) else v for v in rows[n % len(rows)]]
            made = (datetime(2024, 1, 1) + timedelta(hours=7 * count[t])).strftime("%Y-%m-%d %H:%M:%S")
            stamp = {COLS[t][-1]: made} if COLS[t][-1].endswith("created_at") else {}
            insert(t, {**s.get("defaults", {}), **dict(zip(cols, vals))}, **stamp)


def make_cert():
    cert, key = CERT_DIR / "cert.pem", CERT_DIR / "key.pem"
    if not cert.exists():
        CERT_DIR.mkdir(parents=True, exist_ok=True)
        hosts = {h for line in (HERE.parent / "hosts").read_text().splitlines() for h in line.split()[1:]}
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650", "-subj", "/CN=api.example",
                        "-addext", "subjectAltName=" + ",".join("DNS:" + h for h in sorted(hosts)),
                        "-keyout", str(key), "-out", str(cert)], check=True, capture_output=True)
    return cert, key


if __name__ == "__main__":
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=80)
    ap.add_argument("--truststore")
    args = ap.parse_args()
    cert, key = make_cert()
    if args.truststore:
        if os.path.exists(args.truststore):
            os.remove(args.truststore)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "backend", "-file", str(cert), "-keystore",
                        args.truststore, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
        sys.exit(0)
    SEED = json.loads((HERE / "seed.json").read_text())
    seed()
    https = ThreadingHTTPServer(("127.0.0.1", 443 if args.port == 80 else args.port + 1), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    https.socket = ctx.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
