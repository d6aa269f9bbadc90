#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase generate-sources), after
# maven-dependency-plugin copied the AARs to <build>/aars/main (compile+runtime) and <build>/aars/all (+test).
#  1. unzips every AAR; its classes.jar (+ libs/*.jar) are unzipped into target/classes (main AARs)
#     or target/test-classes (test-only AARs), which Maven always puts on the class paths;
#  2. merges library manifests into the app's (merge-manifests.pl), aapt2-compiles every AAR's res/
#     (after expanding <macro>s) and src/main/res, links them as overlays (app last) against API 34
#     framework resources (FrameworkRes.java) into target/android/resources.ap_ + the app's R.java,
#     writes one R class per AAR package from its R.txt with the linked ids, javac-compiles all R
#     classes into target/classes;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
#  4. gives the packages in r-packages.txt an R with all the app's symbols, and merges the first commit's
#     R.java files into the generated R of their package (merge-r.py); src/main/res-ids.txt, where
#     present, keeps resource ids that the code names by number.
# Usage: android-prep.sh BASEDIR BUILD_DIR FRAMEWORK_ARSC MIN_SDK TARGET_SDK
set -euo pipefail
base=$1 out=$2 arsc=$3 minsdk=$4 tsdk=$5
aars=$out/aars work=$out/android
mkdir -p "$work/lib" "$work/flat" "$work/stamp" "$out/classes" "$out/test-classes"
t0=$(date +%s)
fw=$work/framework.apk   # android-all 14's resources.arsc, made digestible for Debian's aapt2
if [ ! -f "$fw" ] || [ "$arsc" -nt "$fw" ]; then java "$base/tools/FrameworkRes.java" "$arsc" "$fw"; fi

# Debian's aapt2 (Android 10) predates <macro> resources (material 1.12 has 375): expand them textually.
expand_macros() {
  grep -rlq '<macro ' "$1" || return 0
  find "$1" -name '*.xml' -print0 | xargs -0 perl -e '
    my %m; my %src;
    for my $f (@ARGV) { open my $h, "<", $f or die; local $/; $src{$f} = <$h>;
      while ($src{$f} =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $m{$1} = $2 } }
    for my $f (@ARGV) { my $s = $src{$f};
      $s =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\n?//sg;
      $s =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
      if ($s ne $src{$f}) { open my $w, ">", $f or die; print $w $s; close $w } }'
}

pkgs=() overlays=() assets=() manifests=(); declare -A rtxt
for aar in "$aars"/all/*.aar; do
  name=$(basename "$aar" .aar) d=$work/lib/$name
  if [ ! -f "$work/stamp/$name.x" ] || [ "$aar" -nt "$work/stamp/$name.x" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    dest=$out/test-classes; [ -f "$aars/main/$name.aar" ] && dest=$out/classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      expand_macros "$d/res"
      aapt2 compile --dir "$d/res" -o "$work/flat/$name.zip"
    fi
    touch "$work/stamp/$name.x"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg") && [ -s "$d/R.txt" ] && rtxt[$pkg]+="$d/R.txt "
  [ -f "$work/flat/$name.zip" ] && overlays+=(-R "$work/flat/$name.zip")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  manifests+=("$d/AndroidManifest.xml")
done
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
# One manifest for aapt2 and Robolectric: the app's plus library components (test AARs included, so that
# e.g. ui-test-manifest's ComponentActivity exists for createComposeRule()).
perl "$base/tools/merge-manifests.pl" "$base/src/main/AndroidManifest.xml" "$work/AndroidManifest.xml" "${manifests[@]}"

t1=$(date +%s)
# App resources: compiled last, given last => they override library resources.
rm -f "$work/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
rm -rf "$work/r-src"; mkdir -p "$work/r-src"
stable=(); [ -f "$base/src/main/res-ids.txt" ] && stable=(--stable-ids "$base/src/main/res-ids.txt")
aapt2 link -o "$work/resources.ap_" -I "$fw" "${stable[@]}" --manifest "$work/AndroidManifest.xml" "${assets[@]}" \
  --min-sdk-version "$minsdk" --target-sdk-version "$tsdk" \
  --auto-add-overlay "${overlays[@]}" -R "$work/flat/app.zip" \
  --java "$work/r-src" --output-text-symbols "$work/R.txt" \
  2> >(grep -v "Unknown chunk type '200'" >&2)

# Library R classes, as AGP does: each AAR's own R.txt symbols, with the ids of this link
# (aapt2 --extra-packages would copy all ~7k symbols into every one of ~85 packages: 187 MB of R.java, 13 s of javac).
for pkg in "${!rtxt[@]}"; do
  dir=$work/r-src/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; final[k] = substr($0, 4); next }
    { k = $2 " " $3; if (k in seen) next; seen[k] = 1
      if (k in final) v = final[k]; else if ($1 == "int") v = $4; else next  # stale symbol: keep lib value (no NoSuchFieldError)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (ty in body) print "  public static final class " ty " {\n    private " ty "() {}\n" body[ty] "  }"
          print "}" }' "$work/R.txt" ${rtxt[$pkg]} > "$dir/R.java"
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
python3 "$base/tools/merge-r.py" "$work/r-src" "$app_pkg" "$base/src/main/java" $(grep -vE '^\s*(#|$)' "$base/tools/r-packages.txt")
t2=$(date +%s)
# R classes go straight to bytecode so kotlinc never has to parse the (large) R.java files.
find "$work/r-src" -name R.java > "$work/r-src.list"
javac -nowarn -encoding UTF-8 --release 8 -d "$out/classes" @"$work/r-src.list" > "$work/javac-r.log" 2>&1 \
  || { cat "$work/javac-r.log" >&2; exit 1; }

t3=$(date +%s)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$work/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-prep: ${#pkgs[@]} AARs, $(wc -l < "$work/r-src.list") R classes; unzip+compile $((t1-t0))s, link $((t2-t1))s, javac R $((t3-t2))s"
