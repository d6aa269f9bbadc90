#!/usr/bin/env bash
# Copies the sources that the build compiles into BUILD_DIR/app-src: src/main/java and stubs/main,
# less every path named in excluded-sources.txt (one path a line, relative to src/main/java) and
# the first commit's R.java files, which android-prep.sh merges into the generated R classes.
# rsync keeps the times of unchanged files, so an unchanged tree stays unchanged.
# Usage: sync-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
base=$1 out=$2
mkdir -p "$out/app-src"
{ { grep -vE '^\s*(#|$)' "$base/excluded-sources.txt" || true; } | sed 's|^|/|'
  (cd "$base/src/main/java" && find . -name R.java | sed 's|^\.||'); } > "$out/app-src.exclude"
rsync -a --delete --delete-excluded --exclude-from="$out/app-src.exclude" "$base/src/main/java/" "$out/app-src/"
[ -d "$base/stubs/main" ] && rsync -a "$base/stubs/main/" "$out/app-src/"
echo "sync-sources: $(find "$out/app-src" -name '*.kt' -o -name '*.java' | wc -l) files in the build, $(grep -cvE '^\s*(#|$)' "$base/excluded-sources.txt" || true) excluded"
