#!/bin/bash
# Makes the stand-in server's key with keytool (target/stub/server.p12, valid for both API hosts) and
# the trust store that the test JVM is given, holding its certificate (target/stub/trust.p12).
set -e
d=target/stub
[ -f $d/trust.p12 ] && exit 0
mkdir -p $d
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
  -ext SAN=dns:api.example,dns:api.games.example -storetype PKCS12 -keystore $d/server.p12 -storepass changeit
keytool -exportcert -alias stand-in -keystore $d/server.p12 -storepass changeit -file $d/server.cer
keytool -importcert -noprompt -alias stand-in -file $d/server.cer -storetype PKCS12 -keystore $d/trust.p12 -storepass changeit
