#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#   aar-res.sh <basedir> <build dir> <app package>
# Needs: bash, unzip, aapt + android-framework-res (Debian packages).
# Input : <build dir>/aar/main/*.aar and <build dir>/aar/test/*.aar (maven-dependency-plugin).
# Output: AAR classes in target/classes (main) / target/test-classes (test),
#         target/resources.ap_ (app + AAR resources compiled by aapt),
#         target/generated-sources/aapt (R.java of the AAR packages; the app's own R is committed),
#         target/test-classes/com/android/tools/test_config.properties (for Robolectric).
set -euo pipefail
base=$1 out=$2 pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
aars=$out/aar gen=$out/generated-sources/aapt
rm -rf "$aars/x" "$gen"
mkdir -p "$aars/x" "$gen" "$out/classes" "$out/test-classes"

# 1. Unpack the AARs: classes.jar + libs/*.jar onto the class path, remember res/ and package.
res=(-S "$base/src/main/res")   # the app's res comes first: first match wins
pkgs=()
n=0
for scope in main test; do
  dest=$out/classes
  if [ "$scope" = test ]; then dest=$out/test-classes; fi
  for aar in "$aars/$scope"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    x=$aars/x/$(basename "$aar" .aar)
    n=$((n + 1))
    unzip -q -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ -d "$x/res" ]; then
      res+=(-S "$x/res")
      # aapt v1 does not know the <id name=".."/> shorthand that newer AARs use
      find "$x/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    if [ -s "$x/R.txt" ]; then   # the AAR's code uses <its package>.R
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# 2. Debian's framework-res.apk is API 29; androidx.core uses android:attr/lStar (API 31).
#    Give aapt a tiny extra "android" package declaring it with its real public id.
sup=$aars/x/framework-supplement
mkdir -p "$sup/res/values"
echo '<manifest package="android"/>' > "$sup/AndroidManifest.xml"
cat > "$sup/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$sup/AndroidManifest.xml" -S "$sup/res" -F "$sup/sup.apk"

# 3. Compile all resources into one package + R.java for the AAR packages (assets stay uncompressed
#    so that AssetManager.openFd works on the bundled sounds).
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF "$pkg" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -0 mp3 \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I "$fw" -I "$sup/sup.apk" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_" \
  2> >(grep -v '^ResourceType W' >&2)   # drop libandroidfw noise about the supplement package

# 4. The app's R.java and lib/R.java are committed by hand (ids pinned in res/values/public.xml):
#    check that aapt assigned exactly those ids, then drop aapt's copy.
dir=$base/src/main/java/${pkg//.//}
awk '/ class [A-Za-z0-9_]+/ { for (i = 1; i < NF; i++) if ($i == "class") t = $(i + 1) }
     t != "styleable" && / int [A-Za-z0-9_]+ *= *[0-9]+ *;/ {
       s = $0; sub(/.* int /, "", s); sub(/;.*/, "", s); gsub(/[ \t]/, "", s); split(s, kv, "=")
       printf "%s/%s 0x%08x\n", t, kv[1], kv[2] }' "$dir/R.java" "$dir/lib/R.java" | sort -u > "$out/r-committed.txt"
aapt dump resources "$out/resources.ap_" 2>/dev/null \
  | sed -n "s/^ *spec resource \(0x[0-9a-f]*\) $pkg:\([^:]*\):.*/\2 \1/p" | sort -u > "$out/r-aapt.txt"
# pin only what exists: a committed name that aapt made must carry the committed id
if awk 'NR == FNR { id[$1] = $2; next } ($1 in id) && id[$1] != $2 { print; bad = 1 } END { exit !bad }' \
     "$out/r-aapt.txt" "$out/r-committed.txt"; then
  echo "ERROR: the ids above are in $dir/R.java (or lib/R.java) but aapt assigned others (fix res/values/public.xml)" >&2
  exit 1
fi
rm -f "$gen/${pkg//.//}/R.java"

# 5. Tell Robolectric (binary resources) where the compiled resources are.
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
echo "aar-res.sh: $n AARs; generated R for ${extra//:/ }"
