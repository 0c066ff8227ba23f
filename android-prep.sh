#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources: merges the classes of the AARs that
# Maven copied to target/aar into target/classes (test AARs into target/test-classes), and packages
# src/main/res with the AARs' res by Debian's aapt into target/resources.ap_, every resource of the
# committed R.java under its committed id. Library R classes go to target/generated-sources/r.
set -e
T=target
stamp=$T/android-prep.stamp
if [ -f $stamp ] && [ -z "$(find pom.xml deps.txt android-prep.sh src/main/AndroidManifest.xml src/main/res -newer $stamp)" ]; then
  exit 0
fi
rm -rf $T/aar-x $T/r-gen $T/gen-res $T/generated-sources/r
mkdir -p $T/aar-x $T/r-gen $T/gen-res/values $T/generated-sources/r $T/classes $T/test-classes
tests=" $(grep ':aar:test$' deps.txt | awk -F: '{ printf "%s.%s-%s ", $1, $2, $3 }')"
pkgs=""; res=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-x/$n
  unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ "$tests" == *" $n "* ]] && out=$T/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    rm -rf "$d/cls"; unzip -qo "$jar" -d "$d/cls"
    for m in "$d"/cls/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$d/cls/META-INF/${n}_$(basename "$m")"; done
    cp -r "$d/cls/." "$out/"
  done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E -e '/android:lStar/d' -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' {} +
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt_package() {
  aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -S $T/gen-res -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/r-gen --extra-packages "${pkgs#:}" --output-text-symbols $T/r-gen -F $T/resources.ap_
}
R=src/main/java/com/finance/trade_learn/R.java
committed() { awk '/static final class/ { t = $5 } /public static int/ { split($4, a, "[=;]"); print t, a[1], a[2] }' "$1"; }
echo '<resources/>' > $T/gen-res/values/public.xml
aapt_package
# Second pass: the committed ids of every resource that the first pass defined.
{ echo '<resources>'
  committed $R | while read t n id; do
    name=$n; [ $t = style ] && name=${n//_/.}
    if grep -q "^int $t $n " $T/r-gen/R.txt; then echo "<public type=\"$t\" name=\"$name\" id=\"$id\"/>"; fi
  done
  echo '</resources>'; } > $T/gen-res/values/public.xml
aapt_package
gen=$T/r-gen/com/finance/trade_learn/R.java
bad=$(committed $R | while read t n id; do
  grep -q "^int $t $n " $T/r-gen/R.txt && ! grep -q "public static int $n=$id;" <(awk "/class $t /,/}/" $gen) && echo "$t/$n"
done || true)
[ -z "$bad" ] || { echo "aapt gave other ids than R.java for: $bad" >&2; exit 1; }
rm $gen
cp -r $T/r-gen/. $T/generated-sources/r/
find $T/generated-sources/r -name R.txt -delete
touch $stamp
