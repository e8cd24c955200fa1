#!/usr/bin/env bash
# Unpacks the AARs, runs aapt v1 once over the app's and the libraries' resources,
# writes R classes and Robolectric's test_config.properties.
# Usage: aapt-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
target=$2
aar=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aar" "$target/classes" "$target/test-classes/com/android/tools" "$gen"

main_list=$(tr ':' ' ' < "$aar/main.txt")
all_list=$(tr ':' ' ' < "$aar/all.txt")

# 1. unpack every AAR once; classes into target/classes, test-only ones into target/test-classes
for f in $all_list; do
  name=$(basename "$f" .aar)
  dir=$aar/$name
  case " $main_list " in *" $f "*) out=$target/classes ;; *) out=$target/test-classes ;; esac
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF'
    done
    touch "$dir/.unpacked"
  fi
done

# 2. one aapt pass: the app's res first, then each main AAR's res in pom order (first -S wins)
args=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
for f in $main_list; do
  dir=$aar/$(basename "$f" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
done
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -m -J "$gen" --output-text-symbols "$aar" -F "$target/resources.ap_"

# 3. each library's R class: its own R.txt symbols, valued from the app's R.txt
for f in $main_list; do
  dir=$aar/$(basename "$f" .aar)
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  out=$gen/${pkg//.//}
  mkdir -p "$out"
  awk -v pkg="$pkg" 'NR==FNR { v[$2" "$3]=substr($0, index($0,$4)); next }
    FNR==1 { print "package " pkg ";\npublic final class R {" }
    { k=$2" "$3; if (!(k in v)) v[k] = ($1=="int[]" ? "{ }" : "0")
      if ($2!=cur) { if (cur!="") print "  }"; print "  public static final class " $2 " {"; cur=$2 }
      print "    public static final " $1 " " $3 " = " v[k] ";" }
    END { if (cur!="") print "  }"; print "}" }' "$aar/R.txt" "$dir/R.txt" > "$out/R.java"
done

# 4. Robolectric's view of the app
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.js.cjyh
EOF
