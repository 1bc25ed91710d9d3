# Run by the build in generate-sources, after copy-dependencies has put the AARs in target/aar.
# Unpacks each AAR: its jars go on the class path (target/classes, or target/test-classes for the
# test libraries), its res is linked with the app's by aapt into R (target/r) and target/res.apk,
# which Robolectric finds through test_config.properties.
set -e
cd target
res=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  case $a in *androidx.test*) out=test-classes ;; *) out=classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out; done
  [ ! -d $d/res ] || res="$res -S $d/res"
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valdelor.applocker\n' \
  "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
