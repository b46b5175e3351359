# Stand-in for the ad-data server (an ad service): answers GET /app/getAds?appKey=... with getAds.json beside this file.
"""Usage: python3 stubs/ad-server/server.py [PORT]   (default port 8765, listens on 127.0.0.1 only)."""
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit

ANSWER_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "getAds.json")


class AdServerHandler(BaseHTTPRequestHandler):
    def do_GET(self):
        # Any query (the app sends appKey=<package name>) gets the same answer.
        if urlsplit(self.path).path != "/app/getAds":
            self.send_error(404)
            return
        with open(ANSWER_FILE, "rb") as answer:
            body = answer.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = HTTPServer(("127.0.0.1", port), AdServerHandler)
    print("ad-server stand-in on http://127.0.0.1:%d/app/getAds" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
