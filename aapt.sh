#!/bin/sh
# Packs the app's resources into target/app.ap_ with Debian's aapt, under the ids that R.java gives them.
set -e
npm ci --legacy-peer-deps
mkdir -p target/res/raw target/res/drawable target/res/values
# Asset files are named as React Native's bundler names them for Android.
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
    node_modules/@react-navigation/elements/lib/module/assets/*-icon.png \
    node_modules/@react-navigation/elements/lib/module/assets/*-mask.png; do
  case $f in *.ttf) type=raw ;; *) type=drawable ;; esac
  name=$(printf '%s' "${f%.*}" | tr 'A-Z/' 'a-z_' | tr -cd 'a-z0-9_')
  cp "$f" "target/res/$type/$name.${f##*.}"
done
awk 'BEGIN { print "<resources>" }
  /static final class/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/evterel/app/R.java > target/res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
