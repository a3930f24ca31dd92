#!/usr/bin/env bash
# bash run.sh test  - builds the app and runs its tests; bash run.sh start - starts the app (screens in target/screens)
set -e
cd "$(dirname "$0")"
need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v mvn >/dev/null || need="$need maven"
command -v openssl >/dev/null || need="$need openssl"
if [ -n "$need" ]; then apt-get update -qq && apt-get install -y -qq $need; fi
mkdir -p target
python3 stubs/backend/server.py --truststore target/truststore.p12
python3 stubs/backend/server.py > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/80) 2>/dev/null && break; sleep 0.2; done
if [ "$1" = start ]; then
  mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
else
  mvn test
fi
