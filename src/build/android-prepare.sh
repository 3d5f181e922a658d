#!/usr/bin/env bash
# Called from pom.xml (maven-antrun-plugin, generate-sources phase).
#  1. unpacks every AAR copied by maven-dependency-plugin into <dir>/<artifactId>/
#  2. runs aapt over the app's res/ plus every AAR's res/:
#       -J  R.java for the app package and, via --extra-packages, for every library package with resources
#       -F  resources.ap_ : the resources apk Robolectric loads in binary resources mode
set -euo pipefail

: "${AAPT:=aapt}" "${FRAMEWORK_RES:?}" "${MANIFEST:?}" "${APP_RES:?}" "${R_OUT:?}" "${APK_OUT:?}"
: "${AAR_FILES:?}" "${AAR_DIR:?}"

unpack_all() {   # unpack_all <dir with *.aar> <destination root>
  local from=$1 to=$2 f name stamp
  [ -d "$from" ] || return 0
  for f in "$from"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    stamp=$(cksum < "$f")
    if [ "$(cat "$to/$name/.unpacked" 2>/dev/null)" != "$stamp" ]; then
      rm -rf "${to:?}/$name" && mkdir -p "$to/$name"
      if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$to/$name"
      else (cd "$to/$name" && jar xf "$f"); fi
      echo "$stamp" > "$to/$name/.unpacked"
    fi
  done
}
unpack_all "$AAR_FILES" "$AAR_DIR"
[ -n "${TEST_AAR_FILES:-}" ] && unpack_all "$TEST_AAR_FILES" "$TEST_AAR_DIR"
[ -n "${ANDROIDX_FILES:-}" ] && unpack_all "$ANDROIDX_FILES" "$ANDROIDX_DIR"

res_args=(-S "$APP_RES")            # first -S wins on conflicts: the app, then the libraries
extra_pkgs=(com.ralvevel.tools)   # the maker's tools library keeps its own R
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  # a library needs its own R class only if it declares resources (non-empty R.txt)
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then extra_pkgs+=("$pkg"); fi
  fi
done

asset_args=()
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

rm -rf "$R_OUT"; mkdir -p "$R_OUT" "$(dirname "$APK_OUT")"
extra=$(printf "%s\n" "${extra_pkgs[@]}" | sort -u | paste -sd: -)

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$R_OUT" \
  -F "$APK_OUT"
