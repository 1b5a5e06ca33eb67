#!/usr/bin/env python3
"""Writes build/excluded.txt (first-commit files not yet in the build) into the compiler excludes of pom.xml."""
import os, re
here = os.path.dirname(os.path.abspath(__file__))
names = [l.strip() for l in open(os.path.join(here, 'excluded.txt')) if l.strip()]
pom = os.path.join(here, '..', 'pom.xml')
s = open(pom).read()
block = ''.join('                        <exclude>%s</exclude>\n' % n for n in names)
s = re.sub(r'(<!--EXCLUDES-->\n)(.*?)(                    </excludes>)', lambda m: m.group(1) + block + m.group(3), s, flags=re.S)
open(pom, 'w').write(s)
