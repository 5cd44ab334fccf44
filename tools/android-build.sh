#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Does what the Android Gradle plugin would:
# unpacks the AARs that maven-dependency-plugin copied into target/aar, turns src/main/aidl into
# Java with aidl, and builds R.java and the resources package with aapt, for javac, kotlinc and
# Robolectric alike. Needs Debian's aapt, aidl, android-framework-res and unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar/res" "$target/generated-sources/r" "$target/generated-sources/aidl" "$target/lstar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar/res" \
    "$target/generated-sources/r" "$target/generated-sources/aidl" "$target/lstar/res/values"

# The classes of each AAR go where every compiler and surefire look; test-only ones to test-classes.
res_args=() packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    case "$aar" in
        */test/*) [[ -f $target/aar/main/$name.aar ]] && continue; out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    dir=$target/aar/res/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out"
    [[ $out == "$target/classes" ]] || continue
    if [[ -d $dir/res ]]; then
        # aapt v1 does not know the short <id name="x"/> form.
        find "$dir/res" -name '*.xml' -path '*/values*' \
            -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [[ -s $dir/R.txt ]]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# framework-res is API 29; androidx.core uses android:lStar (API 31), declared here with its public id.
cat > "$target/lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$target/lstar/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$target/lstar/AndroidManifest.xml" -S "$target/lstar/res" -I "$framework" \
    -F "$target/lstar/lstar.apk" 2> >(grep -v '^ResourceType W' >&2)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -I "$target/lstar/lstar.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    2> >(grep -v '^ResourceType W' >&2)

echo 'parcelable android.graphics.Bitmap;' > "$target/framework.aidl"
aidl --lang=java -I src/main/aidl -p "$target/framework.aidl" -o "$target/generated-sources/aidl" \
    $(find src/main/aidl -name '*.aidl' -path '*/hudservice/*')

# Robolectric's binary resources mode finds the app through this file.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.tortafen.naviking.hud
PROPS
