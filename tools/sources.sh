#!/usr/bin/env bash
# Mirrors the package folders that are built (the arguments, relative to src/main/java) into
# target/src as links, so that the compilers see one source root holding only those packages.
set -e
cd "$(dirname "$0")/.."
rm -rf target/src
for folder in "$@"; do
    mkdir -p "target/src/$(dirname "$folder")"
    ln -s "$PWD/src/main/java/$folder" "target/src/$folder"
done
