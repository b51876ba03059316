#!/usr/bin/env bash
# Builds the empty shared library that stands in for the native security library.
set -e
out="$1"; mkdir -p "$out"
src="$(dirname "$0")/bridge.c"
name="$(cat "$(dirname "$0")/libname")"
[ "$out/lib$name.so" -nt "$src" ] || gcc -shared -fPIC -o "$out/lib$name.so" "$src"
