#!/bin/sh
# Compiles each stand-in native library stubs/native/libNAME.c into OUT/libNAME.so (JNI headers from the JDK).
set -e
out="$1"; mkdir -p "$out"
jh="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for c in "$(dirname "$0")"/../stubs/native/lib*.c; do
  [ -e "$c" ] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O1 -I"$jh/include" -I"$jh/include/linux" -o "$out/$n.so" "$c"
done
