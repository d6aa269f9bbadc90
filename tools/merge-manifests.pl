#!/usr/bin/perl
# Minimal AndroidManifest merger (AAR manifests are machine-written, so regexes suffice):
# copies library <application> components, <permission> and <uses-permission> into the app manifest,
# substitutes ${applicationId}, drops tools:* attributes, qualifies ".Relative" names with the library
# package, and folds duplicate components (e.g. the androidx.startup InitializationProvider that
# emoji2 / lifecycle-process / profileinstaller each declare) into one, keeping all their children.
# Usage: merge-manifests.pl APP_MANIFEST OUT_MANIFEST LIB_MANIFEST...
use strict; use warnings;
my ($app, $out, @libs) = @ARGV;
sub slurp { local $/; open my $h, '<', $_[0] or die "$_[0]: $!"; my $s = <$h>; close $h; $s }
my $m = slurp($app);
my ($pkg) = $m =~ /<manifest\b[^>]*\bpackage="([^"]+)"/ or die "no package in $app";
my (%have, @order, %head, %kids, %top);
$have{$1} = 1 while $m =~ /<(?:activity|activity-alias|provider|service|receiver)\b[^>]*?android:name="([^"]+)"/sg;
$have{"$1 $2"} = 1 while $m =~ /<((?:uses-)?permission)\b[^>]*?android:name="([^"]+)"/sg;
for my $f (@libs) {
  my $s = slurp($f);
  my ($lib) = $s =~ /\bpackage="([^"]+)"/;
  $s =~ s/<!--.*?-->//sg;
  $s =~ s/\$\{applicationId\}/$pkg/g;
  $s =~ s/\s+tools:[\w-]+="[^"]*"//g;
  $s =~ s/(android:(?:name|targetActivity)=")\.([^"]*)"/$1$lib.$2"/g if $lib;
  while ($s =~ /<((?:uses-)?permission)\b[^>]*?android:name="([^"]+)"[^>]*?\/>/sg) {
    my ($k, $e) = ("$1 $2", $&); next if $have{$k}++; $top{$k} = $e;
  }
  my ($body) = $s =~ /<application\b[^>]*?>(.*?)<\/application>/s or next;
  while ($body =~ /<(activity|activity-alias|provider|service|receiver|meta-data|uses-library)\b([^>]*?)\s*(\/>|>(.*?)<\/\1>)/sg) {
    my ($tag, $attrs, $inner) = ($1, $2, $4 // '');
    my ($name) = $attrs =~ /android:name="([^"]+)"/;
    next if !defined $name || $have{$name};
    my $k = "$tag $name";
    if (!exists $head{$k}) { push @order, $k; $head{$k} = "<$tag$attrs"; $kids{$k} = [] }
    while ($inner =~ /<(meta-data|intent-filter|grant-uri-permission|path-permission|uses-library)\b[^>]*?(?:\/>|>.*?<\/\1>)/sg) {
      my $c = $&; push @{$kids{$k}}, $c unless grep { $_ eq $c } @{$kids{$k}};
    }
  }
}
my $comp = join '', map { my ($tag) = /^(\S+)/; my @c = @{$kids{$_}};
  "\n        " . $head{$_} . (@c ? ">\n            " . join("\n            ", @c) . "\n        </$tag>" : " />") } @order;
my $perms = join '', map { "\n    $top{$_}" } sort keys %top;
$m =~ s/(\s*<application\b)/$perms$1/ if $perms;
$m =~ s/<application\b([^>]*?)\s*\/>/<application$1>\n    <\/application>/s;   # self-closing app element
$m =~ s/(\s*<\/application>)/$comp$1/;
open my $w, '>', $out or die "$out: $!"; print $w $m; close $w;
printf "merge-manifests: %d components, %d permissions from %d libraries\n", scalar @order, scalar keys %top, scalar @libs;
