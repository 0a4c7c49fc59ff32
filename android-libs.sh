#!/bin/sh
# Run by the pom: unpacks the AARs' classes (React Native's from npm) into target/classes, and
# compiles the manifest and their res/ with aapt into R classes and the APK that Robolectric reads.
set -e
cd target
rn=package/android/com/facebook/react/react-native/0.59.10/react-native-0.59.10.aar
[ -s aar/react-native.aar ] || tar xzOf "$(npm pack -q react-native@0.59.10)" $rn >aar/react-native.aar
res= pkgs=
for a in aar/*.aar; do
  d=${a%.aar} && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res -J r -F app.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:}
find r -name Manifest.java -delete
javac -d classes $(find r -name R.java)
