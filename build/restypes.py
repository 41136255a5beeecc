#!/usr/bin/env python3
"""Moves resource types between type ids in a linked resource apk.

aapt (v1) insists that the first type of a package (id 0x01) be attr, while the app's R classes
number attr 0x04 and anim 0x01. aapt.py therefore links with those two type ids exchanged and
then exchanges them back here, in the resource table (type chunks, type names, every reference
and attribute id), in each compiled XML file of the apk (resource map and attribute values) and
in the R classes aapt wrote, so that each resource ends with the id its R field holds.
"""
import re
import struct
import zipfile

RES_STRING_POOL = 0x0001
RES_TABLE = 0x0002
RES_XML = 0x0003
RES_XML_START_ELEMENT = 0x0102
RES_XML_CDATA = 0x0104
RES_XML_RESOURCE_MAP = 0x0180
RES_TABLE_PACKAGE = 0x0200
RES_TABLE_TYPE = 0x0201
RES_TABLE_TYPE_SPEC = 0x0202
REFERENCE_TYPES = {0x01, 0x02, 0x07, 0x08}   # reference, attribute, dynamic reference/attribute
FLAG_COMPLEX = 0x0001


class Swap:
    def __init__(self, pairs):
        self.map = {}
        for a, b in pairs:
            self.map[a], self.map[b] = b, a

    def type_id(self, t):
        return self.map.get(t, t)

    def res_id(self, v):
        if v >> 24 == 0x7f and (v >> 16) & 0xff in self.map:
            return (v & 0xff00ffff) | (self.map[(v >> 16) & 0xff] << 16)
        return v


def _u32(buf, off, fn):
    struct.pack_into("<I", buf, off, fn(struct.unpack_from("<I", buf, off)[0]))


def _value(buf, off, swap):
    """A Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in REFERENCE_TYPES:
        _u32(buf, off + 4, swap.res_id)


def _swap_pool_strings(buf, pool, i, j):
    """Exchanges strings i and j of a string pool (their entries in its offset table)."""
    table = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    a, b = table + 4 * i, table + 4 * j
    buf[a:a + 4], buf[b:b + 4] = bytes(buf[b:b + 4]), bytes(buf[a:a + 4])


def swap_table(data, swap, pairs):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]          # after the table header
    end = len(buf)
    while pos < end:
        ctype, hsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == RES_TABLE_PACKAGE:
            type_strings = pos + struct.unpack_from("<I", buf, pos + 268)[0]
            for a, b in pairs:                                   # type id k is name k-1
                _swap_pool_strings(buf, type_strings, a - 1, b - 1)
            inner = pos + hsize
            while inner < pos + csize:
                itype, ihsize, isize = struct.unpack_from("<HHI", buf, inner)
                if itype == RES_TABLE_TYPE_SPEC:
                    buf[inner + 8] = swap.type_id(buf[inner + 8])
                elif itype == RES_TABLE_TYPE:
                    buf[inner + 8] = swap.type_id(buf[inner + 8])
                    count = struct.unpack_from("<I", buf, inner + 12)[0]
                    entries = inner + struct.unpack_from("<I", buf, inner + 16)[0]
                    for k in range(count):
                        offset = struct.unpack_from("<I", buf, inner + ihsize + 4 * k)[0]
                        if offset == 0xffffffff:
                            continue
                        entry = entries + offset
                        esize, eflags = struct.unpack_from("<HH", buf, entry)
                        if eflags & FLAG_COMPLEX:
                            _u32(buf, entry + 8, swap.res_id)            # parent
                            n = struct.unpack_from("<I", buf, entry + 12)[0]
                            m = entry + esize
                            for _ in range(n):
                                _u32(buf, m, swap.res_id)               # the map's attribute
                                _value(buf, m + 4, swap)
                                m += 12
                        else:
                            _value(buf, entry + esize, swap)
                inner += isize
        pos += csize
    return bytes(buf)


def swap_xml(data, swap):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from("<H", buf, 0)[0] != RES_XML:
        return data
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == RES_XML_RESOURCE_MAP:
            for off in range(pos + hsize, pos + csize, 4):
                _u32(buf, off, swap.res_id)
        elif ctype == RES_XML_START_ELEMENT:
            ext = pos + hsize
            start, size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for k in range(count):
                _value(buf, ext + start + k * size + 12, swap)
        elif ctype == RES_XML_CDATA:
            _value(buf, pos + hsize + 4, swap)
        pos += csize
    return bytes(buf)


def swap_apk(apk, pairs):
    """Exchanges the type ids of each pair in the apk, rewriting it in place."""
    swap = Swap(pairs)
    with zipfile.ZipFile(apk) as z:
        items = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk, "w") as out:
        for info, data in items:
            if info.filename == "resources.arsc":
                data = swap_table(data, swap, pairs)
            elif info.filename.endswith(".xml"):
                data = swap_xml(data, swap)
            out.writestr(info, data)


def swap_java(path, pairs):
    """Exchanges the type ids of each pair in the hex ids of an R.java that aapt wrote."""
    swap = Swap(pairs)
    text = open(path, encoding="utf-8").read()
    text = re.sub(r'0x7f([0-9a-f]{2})([0-9a-f]{4})',
                  lambda m: "0x%08x" % swap.res_id(int(m.group(0), 16)), text)
    open(path, "w", encoding="utf-8").write(text)
