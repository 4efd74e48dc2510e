#!/usr/bin/env bash
# Builds every R class and the resource table with Debian's aapt, from src/main/res and the
# res/ of each AAR that aar/pom.xml unpacked, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
res=(-S src/main/res)
pkgs=(com.dalrevex.common_api com.dalrevex.dj.business_api com.dalrevex.dj.home_module com.dalrevex.dj.dj_marketing
      com.dalrevex.dj.put_in_manager_module com.dalrevex.dj.setting_module com.dalrevex.sign_module
      com.rong.cheng.enterprise_service)
for dir in aar/target/aar/*/; do
    case "$dir" in */support-*) continue ;; esac   # their attrs clash with androidx core's
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalrevex.dj_android
PROPS
