#!/usr/bin/env bash
# Starts the devtools server stand-in (port 8090) and the example host (port 8080) on PostgreSQL.
# With the argument "cloud": the host in cloud mode, with the cloud gateway stand-in (port 8091).
set -euo pipefail
cd "$(dirname "$0")"

psql_admin() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }
if [ "$(id -u)" = 0 ]; then
    [ "$(psql_admin -c "SELECT 1 FROM pg_roles WHERE rolname = 'valrirex'")" = 1 ] \
        || psql_admin -c "CREATE ROLE valrirex LOGIN PASSWORD 'valrirex'"
    [ "$(psql_admin -c "SELECT 1 FROM pg_database WHERE datname = 'valrirex_devtools'")" = 1 ] \
        || psql_admin -c "CREATE DATABASE valrirex_devtools OWNER valrirex"
fi

mvn -B -q install -DskipTests
mvn -B -q -f server/pom.xml exec:java &
server=$!
gateway=
if [ "${1:-}" = cloud ]; then
    mvn -B -q -f gateway/pom.xml exec:java &
    gateway=$!
fi
trap 'kill $server $gateway 2>/dev/null' EXIT
mvn -B -q -f host/pom.xml spring-boot:run ${gateway:+-Dspring-boot.run.profiles=cloud}
