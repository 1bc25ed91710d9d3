"""Stand-in for the update server behind API.BASE_URL: serves GET /api/get_mobileapp_config?app_id=X
from apps.json beside it, 404 for an unknown or missing id. Run: python3 stubs/update_server.py [port]"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit, parse_qs

APPS = {a["app_id"]: a for a in json.load(open(os.path.join(os.path.dirname(__file__), "apps.json")))}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        app = url.path == "/api/get_mobileapp_config" and APPS.get(parse_qs(url.query).get("app_id", [""])[0])
        self.send_response(200 if app else 404)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(json.dumps(app or {"error": "unknown app_id"}).encode())


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
