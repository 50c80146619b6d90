#!/usr/bin/env python3
"""Stand-in for the app's log server, which can't be had here: it takes the events that
LogUploadHelper posts (a form with event, channel and extras) and prints each one.
Usage: python3 stubs/log_server.py [port]  (the port of the manifest's LOG_SERVER_URL, 8765)"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        print("event:", dict(parse_qsl(body)), flush=True)
        self.send_response(204)
        self.end_headers()

    def log_message(self, *args):
        pass


port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
print(f"log server listening on port {port}", flush=True)
HTTPServer(("127.0.0.1", port), Handler).serve_forever()
