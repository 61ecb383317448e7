#!/bin/sh
# Re-makes the back-end stand-in's key pair (keystore.p12) and the trust store that trusts it
# (truststore.p12), both PKCS12 with password "changeit". The SAN list is the hosts in ./hosts.
set -e
cd "$(dirname "$0")"
rm -f keystore.p12 truststore.p12 standin.crt
SAN=$(grep -v '^#' hosts | awk 'NF { printf "%sdns:%s", sep, $2; sep="," }')
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 36500 \
  -dname "CN=console.backend.example" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore keystore.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore keystore.p12 -storepass changeit -rfc -file standin.crt
keytool -importcert -noprompt -alias standin -file standin.crt \
  -storetype PKCS12 -keystore truststore.p12 -storepass changeit
rm -f standin.crt
