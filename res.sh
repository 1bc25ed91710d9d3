# Run by the build after copy-dependencies has put the AARs in target/aar: puts their jars on the
# class path and links their res with the app's into R (target/r) and target/res.apk for Robolectric.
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
