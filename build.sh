#!/bin/bash
# Builds every plug-in and runs all tests inside the IDE workbench (under Xvfb).
# usage: ./build.sh [extra maven arguments]
set -euo pipefail
cd "$(dirname "$0")"
ARCH_OPTS=()
if [ "$(uname -m)" = aarch64 ]; then ARCH_OPTS=(-Dswt.fragment=org.eclipse.swt.gtk.linux.aarch64 -Dosgi.arch=aarch64); fi
(cd platform/bom && mvn -B -q install)        # Eclipse 4.34 version pins
(cd platform/wrappers && mvn -B -q install)   # the Orbit bundles Maven Central lacks
xvfb-run -a -s "-screen 0 1280x1024x24" mvn -B "${ARCH_OPTS[@]}" clean verify "$@"
