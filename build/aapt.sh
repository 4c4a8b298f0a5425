#!/usr/bin/env bash
# Unpacks each AAR and apklib that Maven copied, puts the AARs' classes on the class path
# (target/classes; androidx.test in target/test-classes), then makes with one aapt call
# R.java for the app, the library and every AAR, and the resource package (resources.ap_) with the
# test_config.properties through which Robolectric finds it.
# Usage: aapt.sh <folder of the copied AARs> <target dir>
set -euo pipefail
aars=$1 target=$2
cd "$(dirname "$0")/.."
res=(-S src/main/res) packages=com.galdenia.library
for file in "$aars"/*.aar "$aars"/*.apklib; do
    dir=${file%.*}
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
        # ViewPagerIndicator 2.4.1 makes private a method that LinearLayout has as protected: widened so it compiles
        find "$dir" -name IcsLinearLayout.java -exec sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' {} +
    fi
    if [ -f "$dir/classes.jar" ]; then
        classes=$target/classes
        [[ $(basename "$dir") == androidx.test.* ]] && classes=$target/test-classes
        mkdir -p "$classes" && (cd "$classes" && jar xf "$dir/classes.jar")
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$package" ] && packages+=":$package"
done
mkdir -p "$target/generated-sources/r" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galdenia.newsale
PROPERTIES
