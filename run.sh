#!/usr/bin/env bash
# Starts Rus Sender in MicroEmulator's phone window, with the gateway stand-in beside it.
# The JVM's proxy setting points the app at the stand-in; messages land in mailbox.txt.
set -e
cd "$(dirname "$0")"
port=${GATEWAY_PORT:-8080}
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
java stubs/gateway/Gateway.java "$port" mailbox.txt &
gateway=$!
trap 'kill $gateway' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "target/classes:$(cat target/classpath.txt)" \
    org.microemu.app.Main --appclassloader system AppMidlet
