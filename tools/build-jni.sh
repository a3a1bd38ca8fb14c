#!/usr/bin/env bash
# Builds the JNI libraries that securePrefs load (src/main/jni/<name>.c) for this machine, into
# target/jni/lib<name>.so; surefire and the start command find them through
# -Djava.library.path=target/jni. Needs gcc and a JDK (JAVA_HOME, or the one javac belongs to).
set -euo pipefail
cd "${1:-$(dirname "$0")/..}"
if [ -z "${JAVA_HOME:-}" ]; then
  JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
J="${2:-target}/jni"
mkdir -p "$J"
for src in src/main/jni/*.c; do
  name="$(basename "$src" .c)"
  gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$J/lib$name.so" "$src"
done
