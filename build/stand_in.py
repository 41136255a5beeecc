#!/usr/bin/env python3
"""Points an app's servers at the stand-in server on this machine: writes OUT_DIR/hosts, which maps
every host that the sources name in an http(s) URL to ADDRESS (127.0.0.1 unless given), and OUT_DIR/server.p12, a
self-signed key whose certificate names those hosts (the tests' trust store too); its subject is the IM
gateway's name, the only one the IM connection's trust check (IMNetManager.ImTrustManager) takes.

    stand_in.py SOURCES_DIR OUT_DIR PASSWORD [ADDRESS]
"""
import os
import re
import subprocess
import sys

sources, out, password = sys.argv[1], sys.argv[2], sys.argv[3]
address = sys.argv[4] if len(sys.argv) > 4 else "127.0.0.1"
url = re.compile(r"https?://([A-Za-z0-9-]+(?:\.[A-Za-z0-9-]+)+)")
hosts = set()
for root, _, files in os.walk(sources):
    for name in files:
        if name.endswith((".java", ".kt")):
            with open(os.path.join(root, name), encoding="utf-8", errors="replace") as f:
                hosts.update(h.lower() for h in url.findall(f.read()))
hosts = sorted(h for h in hosts if not re.fullmatch(r"[\d.]+", h))
os.makedirs(out, exist_ok=True)
with open(os.path.join(out, "hosts"), "w") as f:
    f.write("127.0.0.1 localhost\n" + address + " " + " ".join(hosts) + "\n")
keystore = os.path.join(out, "server.p12")
if not os.path.exists(keystore):
    subprocess.run(["keytool", "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", keystore, "-storepass", password,
                    "-dname", "CN=gateway.service.example", "-ext", "SAN=" + ",".join("dns:" + h for h in hosts)], check=True)
