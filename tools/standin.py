#!/usr/bin/env python3
"""Prepares the stand-in server's setting (called by the pom in generate-test-resources).

  standin.py HOSTS_TXT OUT_DIR ADDRESS

writes OUT_DIR/hosts (every host of HOSTS_TXT mapped to ADDRESS, read by the JVM through
-Djdk.net.hosts.file) and a certificate for those hosts: OUT_DIR/server.p12 for the server and
OUT_DIR/trust.p12 for the app's side (-Djavax.net.ssl.trustStore)."""
import os, subprocess, sys

hosts_txt, out, address = sys.argv[1:4]
hosts = [h.strip() for h in open(hosts_txt) if h.strip() and not h.startswith("#")]
os.makedirs(out, exist_ok=True)
with open(os.path.join(out, "hosts"), "w") as f:
    f.write("".join("%s %s\n" % (address, h) for h in ["localhost"] + hosts))
stamp = os.path.join(out, "hosts.txt")
if os.path.exists(stamp) and open(stamp).read() == "\n".join(hosts): sys.exit(0)
keytool = os.path.join(os.environ.get("JAVA_HOME", "/usr"), "bin", "keytool")
if not os.path.exists(keytool): keytool = "keytool"
for f in ("server.p12", "trust.p12", "server.crt"):
    if os.path.exists(os.path.join(out, f)): os.remove(os.path.join(out, f))
run = lambda *a: subprocess.run([keytool, *a, "-storepass", "standin"], check=True, capture_output=True)
run("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in server",
    "-ext", "SAN=" + ",".join("dns:" + h for h in ["localhost"] + hosts), "-keystore", os.path.join(out, "server.p12"), "-storetype", "PKCS12")
run("-exportcert", "-alias", "standin", "-keystore", os.path.join(out, "server.p12"), "-rfc", "-file", os.path.join(out, "server.crt"))
run("-importcert", "-noprompt", "-alias", "standin", "-file", os.path.join(out, "server.crt"), "-keystore", os.path.join(out, "trust.p12"), "-storetype", "PKCS12")
open(stamp, "w").write("\n".join(hosts))
