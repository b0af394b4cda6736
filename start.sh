#!/bin/bash
# Starts the Eclipse IDE with every built plug-in of the project on a workspace folder, in the
# Text Analysis perspective.
# usage: ./start.sh WORKSPACE_DIR [more eclipse arguments]     (build first: ./build.sh)
set -euo pipefail
cd "$(dirname "$0")"
[ $# -ge 1 ] || { echo "usage: $0 WORKSPACE_DIR [eclipse arguments]" >&2; exit 2; }
mkdir -p "$1"; DATA=$(cd "$1" && pwd); shift
PLUGINS=$PWD/runtime/target/plugins
CONF=$PWD/runtime/target/configuration
rm -rf "$CONF"; mkdir -p "$CONF"
FW=$(ls "$PLUGINS"/org.eclipse.osgi-[0-9]*.jar)
bundles=()
for j in "$PLUGINS"/*.jar; do
  [ "$j" = "$FW" ] && continue
  case "$j" in */org.eclipse.equinox.launcher-[0-9]*) continue;; esac
  bsn=$(unzip -p "$j" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p' | head -1)
  [ -z "$bsn" ] && continue                      # a plain jar, not a bundle
  s=""
  for st in org.apache.felix.scr@2:start org.eclipse.equinox.common@2:start org.eclipse.equinox.event@2:start org.eclipse.core.runtime@start; do
    [ "${st%%@*}" = "$bsn" ] && s="@${st#*@}"
  done
  bundles+=("reference:file:$j$s")
done
{ echo "osgi.bundles=$(IFS=,; echo "${bundles[*]}")"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "eclipse.consoleLog=true"
  echo "osgi.framework=file:$FW"
} > "$CONF/config.ini"
ARCH=$(uname -m); [ "$ARCH" = aarch64 ] || ARCH=x86_64
LAUNCHER=$(ls "$PLUGINS"/org.eclipse.equinox.launcher-[0-9]*.jar)
exec java ${JAVA_OPTS:-} -Dosgi.ws=gtk -Dosgi.os=linux -Dosgi.arch=$ARCH \
  -jar "$LAUNCHER" -install "$PWD/runtime/target" -configuration "$CONF" -data "$DATA" \
  -application org.eclipse.ui.ide.workbench -perspective com.ibm.uima.workbench.TextAnalysisPerspective "$@"
