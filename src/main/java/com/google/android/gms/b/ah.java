/*
 * Applies one fixed, straight-line sequence of bitwise AND, OR, XOR and NOT steps to the fields of
 * a shared u object, reading and overwriting them in place. Everything the method consumes and
 * produces lives in the object handed to the constructor. The caller must fill that object before
 * calling a and reads the results from it afterwards. No shifts or arithmetic appear, so bit k of
 * every field after the call depends only on bit k of the fields before it. Many fields double as
 * scratch slots, so the statement order is part of the result.
 */
package com.google.android.gms.b;

/**
 * ah holds no state of its own beyond the reference to u, so several ah instances built on the
 * same u object all change that one object.
 */
final class ah implements w {
    /**
     * Set once by the constructor and final, so every call of a works on the same u object. Only
     * the reference is stored, so changes made here are visible to any other holder of that
     * object.
     */
    final u a;

    @Override
    public void a(byte[] input, byte[] extra) {
        this.a.aF ^= this.a.aD;
        // Example of the AND-NOT pattern: with ci = 0b1100 and aF = 0b1010, aF ^ -1 ends in 0101,
        // and ci & that gives 0b0100.
        this.a.aF = this.a.ci & (this.a.aF ^ -1);
        this.a.aF ^= this.a.bK;
        // F is updated from the aF just formed. Every later step that reads F sees this mixed
        // value rather than the value F had on entry.
        this.a.F ^= this.a.aF;
        // aF and bK are recycled here because their earlier contents have already been consumed
        // into F. Moving these assignments above the previous block would feed the wrong values
        // into F.
        this.a.aF = this.a.p | this.a.F;
        this.a.bK = this.a.al | this.a.F;
        this.a.aD = this.a.F & this.a.al;
        this.a.s = this.a.N & this.a.aD;
        this.a.bZ = this.a.al ^ this.a.F;
        // bX keeps the bits of N where al and F agree (bZ is 0 there), then XORs in al | F, which
        // bK holds.
        this.a.bX = this.a.N & (this.a.bZ ^ -1);
        this.a.bX ^= this.a.bK;
        // Together with the next step this yields bZ & ~N: where N is 1 the two terms cancel, and
        // where N is 0 only bZ survives. For example, bZ = 0b0110 and N = 0b0011 give 0b0010 ^
        // 0b0110 = 0b0100.
        this.a.W = this.a.N & this.a.bZ;
        this.a.W ^= this.a.bZ;
        this.a.ce = this.a.N & (this.a.bZ ^ -1);
        this.a.aR = this.a.bZ ^ this.a.N;
        this.a.ag = this.a.N & (this.a.F ^ -1);
        this.a.cw = this.a.N & this.a.F;
        this.a.cw ^= this.a.bK;
        // bK is overwritten only after cw has taken its old value (al | F) on the previous line.
        // Swapping these two lines would change cw.
        this.a.bK = this.a.N & this.a.F;
        this.a.bK ^= this.a.aD;
        this.a.aD = this.a.F & this.a.p;
        this.a.cx = this.a.al & (this.a.F ^ -1);
        this.a.cy = this.a.N & (this.a.cx ^ -1);
        this.a.cz = this.a.cx | this.a.F;
        this.a.cA = this.a.N & this.a.cz;
        this.a.cA ^= this.a.cx;
        // bR keeps its prior content and XORs in cz = (al & ~F) | F, which equals al | F.
        this.a.bR ^= this.a.cz;
        this.a.cz = this.a.N & this.a.cz;
        this.a.cz ^= this.a.bZ;
        // cx is reused: its old value al & ~F becomes N & ~(al & ~F), the same value cy was given.
        // The two are equal at this point but are changed differently afterwards.
        this.a.cx = this.a.N & (this.a.cx ^ -1);
        this.a.bZ = this.a.N & this.a.F;
        this.a.bZ ^= this.a.al;
        this.a.cB = this.a.N & (this.a.F ^ -1);
        this.a.cC = this.a.F & (this.a.al ^ -1);
        // cD = F & ~(F & ~al) reduces to F & al. It feeds cy and aH before it is replaced.
        this.a.cD = this.a.F & (this.a.cC ^ -1);
        this.a.cy ^= this.a.cD;
        this.a.aH ^= this.a.cD;
        this.a.cD = this.a.N & (this.a.cC ^ -1);
        this.a.cD ^= this.a.cC;
        this.a.cB ^= this.a.cC;
        this.a.cE = this.a.N & (this.a.cC ^ -1);
        this.a.cE ^= this.a.F;
        this.a.cF = this.a.cC ^ this.a.N;
        // A second strand starts here. bP is updated from y and then feeds bd, L, bq, z, aZ and
        // aL. None of the fields this strand reads were written by the F/al/N steps above.
        this.a.bP ^= this.a.y;
        this.a.cG = this.a.bP & this.a.bT;
        this.a.cG ^= this.a.ak;
        this.a.cG = this.a.O & (this.a.cG ^ -1);
        this.a.cG ^= this.a.co;
        this.a.bd ^= this.a.cG;
        this.a.L ^= this.a.bd;
        this.a.bq ^= this.a.bP;
        this.a.bq = this.a.O & (this.a.bq ^ -1);
        this.a.bq ^= this.a.az;
        // bq is masked to the bits where G is 0 before aZ is XORed in, so at positions where G is
        // 1, bq simply takes aZ's bits.
        this.a.bq &= this.a.G ^ -1;
        this.a.z ^= this.a.bP;
        this.a.aZ ^= this.a.z;
        this.a.bq ^= this.a.aZ;
        this.a.aL ^= this.a.bq;
        // a is cleared at every bit where bz is 1, and the masked value flows on through cn, bf
        // and Q. a is read again later (by t and at) before it is rebuilt, so those steps see this
        // masked value.
        this.a.a &= this.a.bz ^ -1;
        this.a.cn ^= this.a.a;
        this.a.bf ^= this.a.cn;
        this.a.bf = this.a.ax & (this.a.bf ^ -1);
        this.a.bf ^= this.a.q;
        this.a.Q ^= this.a.bf;
        // bf has just been folded into Q, so its slot is reused for bW ^ Q, using the new Q.
        this.a.bf = this.a.bW ^ this.a.Q;
        this.a.aC = this.a.Q & (this.a.aC ^ -1);
        // Most steps from here mask an existing field with the freshly updated Q (as Q & x or Q &
        // ~x), then pass the result through A and sometimes bu. Q is changed again much further
        // down, and only the later uses see that second value.
        this.a.bL = this.a.Q & this.a.bL;
        this.a.bL ^= this.a.bV;
        this.a.bL = this.a.A & (this.a.bL ^ -1);
        this.a.bV = this.a.Q & (this.a.I ^ -1);
        this.a.bV ^= this.a.n;
        this.a.bV = this.a.A & this.a.bV;
        this.a.n = this.a.Q & this.a.Y;
        this.a.n ^= this.a.ah;
        this.a.bO = this.a.Q & this.a.bO;
        this.a.bO = this.a.A & this.a.bO;
        this.a.bO ^= this.a.aC;
        // bO |= bu forces bO to 1 at every bit where bu is 1, whatever the preceding terms were.
        this.a.bO |= this.a.bu;
        this.a.aA = this.a.Q & this.a.aA;
        this.a.aA ^= this.a.bI;
        this.a.B = this.a.Q & this.a.B;
        this.a.B = this.a.A & (this.a.B ^ -1);
        this.a.cj = this.a.Q & (this.a.cj ^ -1);
        this.a.cj ^= this.a.bW;
        this.a.cj = this.a.A & (this.a.cj ^ -1);
        this.a.cj ^= this.a.aA;
        this.a.cj |= this.a.bu;
        this.a.aa = this.a.Q & (this.a.aa ^ -1);
        this.a.aa ^= this.a.bH;
        this.a.bL ^= this.a.aa;
        this.a.cj ^= this.a.bL;
        // h takes in the combined cj chain. The next block forms the four Boolean cases of h and
        // L: h & ~L, L | h, h & L and L & ~h. aa is (L | h) & ~L, which equals h & ~L.
        this.a.h ^= this.a.cj;
        this.a.aD = this.a.h & (this.a.aD ^ -1);
        this.a.cj = this.a.h & (this.a.L ^ -1);
        this.a.bL = this.a.L | this.a.h;
        this.a.aa = this.a.bL & (this.a.L ^ -1);
        this.a.bH = this.a.h & this.a.L;
        this.a.aA = this.a.L & (this.a.h ^ -1);
        this.a.aB = this.a.Q & this.a.aB;
        this.a.aB ^= this.a.bc;
        this.a.bV ^= this.a.aB;
        this.a.bV |= this.a.bu;
        this.a.bg = this.a.Q & (this.a.bg ^ -1);
        this.a.bg ^= this.a.bm;
        this.a.bg = this.a.A & this.a.bg;
        this.a.bg ^= this.a.n;
        this.a.bV ^= this.a.bg;
        // V takes in the bV chain. aH is then masked with this new V, not with the entry value of
        // V.
        this.a.V ^= this.a.bV;
        this.a.aH = this.a.V & (this.a.aH ^ -1);
        this.a.ck = this.a.Q & this.a.ck;
        this.a.ck ^= this.a.J;
        this.a.ck = this.a.A & this.a.ck;
        this.a.ck ^= this.a.bf;
        this.a.bM = this.a.Q & (this.a.bM ^ -1);
        this.a.bM ^= this.a.bo;
        this.a.av = this.a.Q & (this.a.av ^ -1);
        this.a.av ^= this.a.ar;
        this.a.av = this.a.A & (this.a.av ^ -1);
        this.a.av ^= this.a.bM;
        this.a.av = this.a.av & (this.a.bu ^ -1);
        this.a.av ^= this.a.ck;
        this.a.cf ^= this.a.av;
        // av is repurposed right after its value is folded into cf. It now holds cf | bE, using
        // the updated cf.
        this.a.av = this.a.cf | this.a.bE;
        this.a.d = this.a.d & (this.a.Q ^ -1);
        this.a.d ^= this.a.bI;
        this.a.B ^= this.a.d;
        this.a.bO ^= this.a.B;
        this.a.v ^= this.a.bO;
        // t keeps only the bits where the masked a from above is 0, then bn and bB are mixed in.
        // The result updates by and, through it, M.
        this.a.t &= this.a.a ^ -1;
        this.a.t = this.a.bn & (this.a.t ^ -1);
        this.a.t ^= this.a.bB;
        this.a.by ^= this.a.t;
        this.a.M ^= this.a.by;
        this.a.by = this.a.M & (this.a.ao ^ -1);
        this.a.by ^= this.a.R;
        // t must be taken from by before the next step widens by with ac. Both lines read the same
        // by = (M & ~ao) ^ R.
        this.a.t = this.a.by & (this.a.ac ^ -1);
        this.a.by = this.a.ac | this.a.by;
        this.a.bB = this.a.cb ^ this.a.M;
        this.a.bO = this.a.bB & (this.a.ac ^ -1);
        this.a.bh ^= this.a.bB;
        this.a.B = this.a.bv ^ this.a.M;
        this.a.B &= this.a.ac ^ -1;
        this.a.d = this.a.M & this.a.ci;
        this.a.d ^= this.a.R;
        // aK |= M forces ones wherever M is set before the XOR. The old r is consumed here and r
        // is rebuilt below as M | aq, so these lines must stay above that reassignment.
        this.a.aK |= this.a.M;
        this.a.aK ^= this.a.r;
        this.a.bN |= this.a.M;
        this.a.bN ^= this.a.ba;
        this.a.bN |= this.a.bC;
        // ba is rebuilt three times in this stretch. Each version is consumed (here into aW, later
        // by XORs) before the next assignment replaces it.
        this.a.ba = this.a.M ^ this.a.af;
        this.a.aW ^= this.a.ba;
        this.a.ba = this.a.M & (this.a.ci ^ -1);
        this.a.ba ^= this.a.cb;
        this.a.aM |= this.a.M;
        this.a.aM ^= this.a.aS;
        this.a.r = this.a.M | this.a.aq;
        this.a.r |= this.a.bC;
        this.a.bI = this.a.M & this.a.R;
        this.a.ck = this.a.bI & (this.a.ac ^ -1);
        this.a.bM = this.a.M & this.a.E;
        this.a.bM ^= this.a.E;
        // bO builds up several M-derived terms: first bB & ~ac, then (M & E) ^ E, which equals E &
        // ~M.
        this.a.bO ^= this.a.bM;
        this.a.bM = this.a.M & (this.a.aN ^ -1);
        this.a.bM ^= this.a.R;
        this.a.t ^= this.a.bM;
        this.a.t |= this.a.ay;
        this.a.bQ = this.a.M & this.a.bQ;
        this.a.bQ ^= this.a.bw;
        this.a.bM = this.a.bD & (this.a.M ^ -1);
        this.a.bM ^= this.a.aO;
        this.a.bM &= this.a.bC ^ -1;
        this.a.bM ^= this.a.bj;
        this.a.bM = this.a.ae & (this.a.bM ^ -1);
        this.a.bM = this.a.aW ^ this.a.bM;
        this.a.bi ^= this.a.bM;
        // bM is reset to M & E & ~ac, after the previous bM has already been folded into bi.
        this.a.bM = this.a.M & this.a.E;
        this.a.bM &= this.a.ac ^ -1;
        this.a.aW = this.a.M & (this.a.E ^ -1);
        this.a.aW ^= this.a.R;
        this.a.aW &= this.a.ac ^ -1;
        this.a.aW ^= this.a.ba;
        this.a.aW = this.a.aW & (this.a.ay ^ -1);
        this.a.aW ^= this.a.d;
        // aW |= U sets every bit where U is 1 before t is XORed in, so at those positions aW ends
        // as ~t. The result then updates j.
        this.a.aW |= this.a.U;
        this.a.d = this.a.M & this.a.bw;
        this.a.r ^= this.a.d;
        this.a.r = this.a.ae & this.a.r;
        this.a.d = this.a.M & (this.a.ci ^ -1);
        this.a.d ^= this.a.bJ;
        this.a.ba = this.a.ac | this.a.d;
        this.a.bM ^= this.a.d;
        this.a.bU |= this.a.M;
        this.a.bU ^= this.a.aJ;
        this.a.bU &= this.a.bC ^ -1;
        this.a.bU ^= this.a.aK;
        this.a.aK = this.a.M & this.a.ci;
        this.a.aK ^= this.a.bJ;
        this.a.B ^= this.a.aK;
        this.a.B |= this.a.ay;
        this.a.B ^= this.a.bO;
        this.a.B |= this.a.U;
        this.a.bO = this.a.M & this.a.cb;
        this.a.bO ^= this.a.bJ;
        this.a.an = this.a.M & this.a.an;
        this.a.an ^= this.a.as;
        this.a.bN ^= this.a.an;
        this.a.an = this.a.M & (this.a.bJ ^ -1);
        this.a.an ^= this.a.cb;
        this.a.bS ^= this.a.an;
        this.a.ck ^= this.a.an;
        this.a.ck &= this.a.ay ^ -1;
        this.a.af |= this.a.M;
        this.a.af ^= this.a.as;
        this.a.af |= this.a.bC;
        this.a.af ^= this.a.aM;
        this.a.af = this.a.ae & this.a.af;
        this.a.af ^= this.a.bN;
        // Z takes in af, built from M, as, bC, aM, ae and bN. af is immediately reused for (M & E)
        // ^ aN.
        this.a.Z ^= this.a.af;
        this.a.af = this.a.M & this.a.E;
        this.a.af ^= this.a.aN;
        this.a.aN = this.a.ac & (this.a.af ^ -1);
        this.a.aN ^= this.a.an;
        this.a.aN &= this.a.ay ^ -1;
        this.a.aN ^= this.a.bM;
        this.a.aN |= this.a.U;
        this.a.af |= this.a.ac;
        this.a.af ^= this.a.bI;
        this.a.af |= this.a.ay;
        this.a.af ^= this.a.bS;
        this.a.af &= this.a.U ^ -1;
        this.a.bS = this.a.M & (this.a.ao ^ -1);
        this.a.bS |= this.a.ac;
        this.a.bS ^= this.a.bO;
        this.a.t ^= this.a.bS;
        this.a.aW ^= this.a.t;
        // j is updated from aW, and the block below splits j against bE and al. bS and bI both
        // hold bE & ~j, and bM becomes (bE & j) ^ j, which is j & ~bE.
        this.a.j ^= this.a.aW;
        this.a.aW = this.a.j ^ this.a.bE;
        this.a.t = this.a.aW & (this.a.al ^ -1);
        this.a.bS = this.a.bE & (this.a.j ^ -1);
        this.a.bO = this.a.bS & this.a.al;
        this.a.bI = this.a.bE & (this.a.j ^ -1);
        this.a.bM = this.a.bE & this.a.j;
        this.a.bM ^= this.a.j;
        this.a.t ^= this.a.bM;
        this.a.t = this.a.aL & (this.a.t ^ -1);
        this.a.bD = this.a.M & (this.a.bD ^ -1);
        this.a.bD ^= this.a.bw;
        this.a.bD |= this.a.bC;
        this.a.bD ^= this.a.bQ;
        this.a.bD = this.a.ae & (this.a.bD ^ -1);
        this.a.bD ^= this.a.bU;
        // ad takes in the bD chain. The following steps mask earlier F/al/N terms (bK, cx, ag, cF,
        // cC and others) with the new ad, and the results pass through V and aL before reaching
        // aI, k and bu.
        this.a.ad ^= this.a.bD;
        this.a.bK &= this.a.ad;
        this.a.bK ^= this.a.bX;
        this.a.bK = this.a.V & (this.a.bK ^ -1);
        this.a.cx |= this.a.ad;
        this.a.cx ^= this.a.bX;
        this.a.aH ^= this.a.cx;
        this.a.ag &= this.a.ad ^ -1;
        this.a.ag ^= this.a.bR;
        this.a.ag = this.a.V & this.a.ag;
        this.a.cx = this.a.cy & this.a.ad;
        this.a.cx ^= this.a.ce;
        this.a.bK ^= this.a.cx;
        this.a.bK = this.a.aL & (this.a.bK ^ -1);
        this.a.bK ^= this.a.aH;
        this.a.aI ^= this.a.bK;
        this.a.bK = this.a.ad & this.a.bR;
        this.a.bK ^= this.a.al;
        this.a.cF = this.a.ad & (this.a.cF ^ -1);
        this.a.cF ^= this.a.i;
        this.a.cF = this.a.V & (this.a.cF ^ -1);
        this.a.cC &= this.a.ad;
        this.a.cC ^= this.a.cA;
        this.a.cC = this.a.V & (this.a.cC ^ -1);
        this.a.cC ^= this.a.bK;
        this.a.bK = this.a.cB & this.a.ad;
        this.a.bK ^= this.a.cD;
        this.a.bK = this.a.V & this.a.bK;
        this.a.cD = this.a.ad | this.a.al;
        this.a.cD ^= this.a.aR;
        // cA takes (ad & ~aR) ^ bZ, where aR and bZ are N/F terms formed near the start. It then
        // masks the result with V and XORs in cD.
        this.a.cA = this.a.ad & (this.a.aR ^ -1);
        this.a.cA ^= this.a.bZ;
        this.a.cA = this.a.V & this.a.cA;
        this.a.cA ^= this.a.cD;
        this.a.cE &= this.a.ad ^ -1;
        this.a.cE ^= this.a.bR;
        this.a.cy = this.a.ad & (this.a.cy ^ -1);
        this.a.cy ^= this.a.al;
        this.a.cF ^= this.a.cy;
        this.a.cF = this.a.aL & (this.a.cF ^ -1);
        this.a.cF ^= this.a.cA;
        // cF gets an extra XOR with ae that is not masked by aL. Later steps pair this cF with w
        // and o.
        this.a.cF ^= this.a.ae;
        this.a.cw = this.a.ad & (this.a.cw ^ -1);
        this.a.cw ^= this.a.aR;
        this.a.ag ^= this.a.cw;
        this.a.s &= this.a.ad;
        this.a.s ^= this.a.W;
        this.a.bK ^= this.a.s;
        this.a.bK = this.a.aL & (this.a.bK ^ -1);
        this.a.bK ^= this.a.cC;
        this.a.k ^= this.a.bK;
        this.a.cB &= this.a.ad;
        this.a.cB ^= this.a.cz;
        this.a.cB = this.a.V & (this.a.cB ^ -1);
        this.a.cB ^= this.a.cE;
        this.a.cB = this.a.aL & this.a.cB;
        this.a.cB ^= this.a.ag;
        this.a.bu ^= this.a.cB;
        this.a.aS = this.a.M & (this.a.aS ^ -1);
        this.a.aS ^= this.a.aq;
        this.a.aS &= this.a.bC ^ -1;
        this.a.aq = this.a.M & (this.a.E ^ -1);
        this.a.aq ^= this.a.bJ;
        this.a.aq &= this.a.ac;
        this.a.aq ^= this.a.bB;
        this.a.bB = this.a.M & (this.a.ci ^ -1);
        this.a.bB ^= this.a.bv;
        this.a.ba ^= this.a.bB;
        this.a.ck ^= this.a.ba;
        this.a.af ^= this.a.ck;
        this.a.bz ^= this.a.af;
        this.a.bv = this.a.M & this.a.bv;
        this.a.bv ^= this.a.E;
        this.a.bv |= this.a.ac;
        this.a.bv ^= this.a.d;
        this.a.bv &= this.a.ay ^ -1;
        this.a.bv ^= this.a.aq;
        this.a.aN ^= this.a.bv;
        // br takes in the aN chain. aN and bv are then reused for br | H and bY & ~br.
        this.a.br ^= this.a.aN;
        this.a.aN = this.a.br | this.a.H;
        this.a.bv = this.a.bY & (this.a.br ^ -1);
        this.a.ao = this.a.M & (this.a.ao ^ -1);
        this.a.ao ^= this.a.bx;
        this.a.by ^= this.a.ao;
        this.a.by |= this.a.ay;
        this.a.by ^= this.a.bh;
        this.a.B ^= this.a.by;
        // aj is updated from B and then crossed with h, L, F, p, bH, aA, cj, aa and bL. Many
        // results here come from the same few inputs. For example, bx = F & ~aj, and bJ = (aj | F)
        // & ~F, which equals aj & ~F.
        this.a.aj ^= this.a.B;
        this.a.B = this.a.aj & (this.a.h ^ -1);
        this.a.by = this.a.aj & this.a.h;
        this.a.by ^= this.a.L;
        this.a.bh = this.a.aj & this.a.bH;
        this.a.ao = this.a.aj & this.a.h;
        this.a.ao ^= this.a.bL;
        this.a.bx = this.a.F & (this.a.aj ^ -1);
        this.a.aq = this.a.aj & (this.a.p ^ -1);
        this.a.d = this.a.aj & this.a.aA;
        this.a.d ^= this.a.bH;
        this.a.af = this.a.aj & (this.a.h ^ -1);
        this.a.af ^= this.a.bH;
        this.a.ck = this.a.aj & (this.a.L ^ -1);
        this.a.ck ^= this.a.bL;
        this.a.ba = this.a.aa ^ this.a.aj;
        this.a.bB = this.a.aj | this.a.F;
        this.a.bJ = this.a.bB & (this.a.F ^ -1);
        this.a.cB = this.a.p | this.a.bB;
        this.a.ag = this.a.bB & (this.a.p ^ -1);
        this.a.cE = this.a.aj & this.a.F;
        // cz reduces to F & ~aj. bK and cC then split it by p, as cz & ~p and p | cz.
        this.a.cz = this.a.F & (this.a.cE ^ -1);
        this.a.bK = this.a.cz & (this.a.p ^ -1);
        this.a.cC = this.a.p | this.a.cz;
        this.a.s = this.a.bL ^ this.a.aj;
        this.a.W = this.a.aj & this.a.h;
        this.a.cw = this.a.aj ^ this.a.F;
        this.a.aR = this.a.aj & (this.a.bH ^ -1);
        this.a.aR = this.a.h ^ this.a.aR;
        // aa is read before it is overwritten, so here it still holds h & ~L from the h/L block.
        // The result is L ^ (aj & ~(h & ~L)).
        this.a.aa = this.a.aj & (this.a.aa ^ -1);
        this.a.aa = this.a.L ^ this.a.aa;
        this.a.cA = this.a.aj & this.a.aA;
        this.a.cA = this.a.h ^ this.a.cA;
        this.a.cy = this.a.aj & (this.a.F ^ -1);
        this.a.cy &= this.a.p ^ -1;
        this.a.bR = this.a.aj & this.a.cj;
        this.a.bR = this.a.bH ^ this.a.bR;
        this.a.cD = this.a.aj & this.a.h;
        this.a.cD = this.a.bH ^ this.a.cD;
        // bH is repurposed because its h & L value has already been consumed by bh, d, af, aR, bR
        // and cD above.
        this.a.bH = this.a.M & (this.a.E ^ -1);
        this.a.bH = this.a.bj ^ this.a.bH;
        this.a.aS = this.a.bH ^ this.a.aS;
        this.a.r = this.a.aS ^ this.a.r;
        // D is updated from r. The next block repeatedly keeps a term where D is 0 or 1, clears it
        // where ab is 1, then combines it with T as T & ~x, before the results land in c, cd, e
        // and w.
        this.a.D ^= this.a.r;
        this.a.r = this.a.D & (this.a.h ^ -1);
        this.a.r = this.a.by ^ this.a.r;
        this.a.cA &= this.a.D ^ -1;
        this.a.cA = this.a.s ^ this.a.cA;
        this.a.s = this.a.bh & (this.a.D ^ -1);
        this.a.s ^= this.a.L;
        this.a.s &= this.a.ab ^ -1;
        this.a.bR &= this.a.D ^ -1;
        this.a.bR = this.a.W ^ this.a.bR;
        this.a.bL |= this.a.D;
        this.a.bL ^= this.a.ao;
        this.a.bL &= this.a.ab ^ -1;
        this.a.ao = this.a.cD & (this.a.D ^ -1);
        this.a.ao ^= this.a.aA;
        this.a.ao &= this.a.ab ^ -1;
        this.a.aA = this.a.cj & (this.a.D ^ -1);
        this.a.aA ^= this.a.cD;
        this.a.aA = this.a.aA & (this.a.ab ^ -1);
        this.a.aA ^= this.a.bR;
        this.a.aA = this.a.T & (this.a.aA ^ -1);
        this.a.bR = this.a.D & (this.a.h ^ -1);
        this.a.bR ^= this.a.cj;
        this.a.cj = this.a.d & (this.a.D ^ -1);
        this.a.cj ^= this.a.aa;
        this.a.ao ^= this.a.cj;
        this.a.ao = this.a.T & (this.a.ao ^ -1);
        this.a.cj = this.a.v & (this.a.D ^ -1);
        this.a.aa = this.a.D | this.a.ba;
        this.a.aa &= this.a.ab ^ -1;
        this.a.ck |= this.a.D;
        this.a.ck ^= this.a.af;
        this.a.ck |= this.a.ab;
        this.a.ck ^= this.a.r;
        this.a.aA ^= this.a.ck;
        this.a.c ^= this.a.aA;
        this.a.aA = this.a.D & this.a.B;
        this.a.aA &= this.a.ab ^ -1;
        this.a.aA ^= this.a.bR;
        this.a.aA = this.a.T & (this.a.aA ^ -1);
        this.a.bR = this.a.aR & (this.a.D ^ -1);
        this.a.bR ^= this.a.by;
        this.a.aa ^= this.a.bR;
        this.a.ao ^= this.a.aa;
        this.a.cd ^= this.a.ao;
        this.a.bh = this.a.D & (this.a.bh ^ -1);
        this.a.bh ^= this.a.aR;
        this.a.s ^= this.a.bh;
        this.a.ba = this.a.D & (this.a.ba ^ -1);
        this.a.ba ^= this.a.by;
        this.a.bL ^= this.a.ba;
        this.a.bL = this.a.T & (this.a.bL ^ -1);
        this.a.bL ^= this.a.s;
        this.a.e ^= this.a.bL;
        this.a.B &= this.a.D;
        this.a.B ^= this.a.d;
        this.a.B |= this.a.ab;
        this.a.B ^= this.a.cA;
        this.a.aA ^= this.a.B;
        // w takes in the second aA chain. The next lines form the basic combinations of cF and w:
        // aA = cF | w, B = cF ^ w, cA = cF & ~w, bL = w & ~cF and ba = w & cF. d = (cF & ~w) | w
        // equals cF | w, and s = w & ~(w & ~cF) equals w & cF.
        this.a.w ^= this.a.aA;
        this.a.aA = this.a.cF | this.a.w;
        this.a.B = this.a.cF ^ this.a.w;
        this.a.cA = this.a.cF & (this.a.w ^ -1);
        this.a.d = this.a.cA | this.a.w;
        this.a.bL = this.a.w & (this.a.cF ^ -1);
        this.a.s = this.a.w & (this.a.bL ^ -1);
        this.a.ba = this.a.w & this.a.cF;
        // at and bk start from the a masked by ~bz earlier. a is rebuilt later from bs, aY and aQ,
        // so this must stay before that reassignment.
        this.a.at ^= this.a.a;
        this.a.bk ^= this.a.at;
        this.a.bk = this.a.bn & (this.a.bk ^ -1);
        this.a.bk ^= this.a.aQ;
        this.a.aY ^= this.a.bk;
        // S is updated through aY, and the block that follows forms terms of S, bC and bs. aY = S
        // & ~bC and aQ = bC | S. at = (bs | aQ) ^ aQ, which is bs & ~aQ. bk and the new aY both
        // equal S & ~bC & ~bs.
        this.a.S ^= this.a.aY;
        this.a.aY = this.a.S & (this.a.bC ^ -1);
        this.a.bk = this.a.aY & (this.a.bs ^ -1);
        this.a.aY &= this.a.bs ^ -1;
        this.a.aQ = this.a.bC | this.a.S;
        this.a.at = this.a.bs | this.a.aQ;
        this.a.at ^= this.a.aQ;
        this.a.aE ^= this.a.at;
        // |= K forces ones wherever K is set. aV, aX, au, aR and ch are ORed with K the same way,
        // while at is instead masked with ~K.
        this.a.aE |= this.a.K;
        this.a.at = this.a.aQ & (this.a.bC ^ -1);
        this.a.at |= this.a.bs;
        this.a.aY ^= this.a.aQ;
        this.a.aY = this.a.ae & (this.a.aY ^ -1);
        this.a.aY ^= this.a.bC;
        this.a.cg ^= this.a.aY;
        this.a.cg |= this.a.be;
        // aY is reused for bC & ~S. The ~bs mask is then applied to this value twice, once for aV
        // and once for the reused aY.
        this.a.aY = this.a.bC & (this.a.S ^ -1);
        this.a.aV ^= this.a.aY;
        this.a.aV &= this.a.ae;
        this.a.aE ^= this.a.aV;
        this.a.aE &= this.a.be ^ -1;
        this.a.aV = this.a.aY & (this.a.bs ^ -1);
        this.a.aV &= this.a.ae ^ -1;
        this.a.aV |= this.a.K;
        this.a.aY = this.a.aY & (this.a.bs ^ -1);
        this.a.aY ^= this.a.aQ;
        this.a.aX ^= this.a.aY;
        this.a.aX |= this.a.K;
        this.a.aY = this.a.S ^ this.a.bC;
        this.a.a = this.a.bs | this.a.aY;
        this.a.a ^= this.a.aQ;
        this.a.by = this.a.ae & (this.a.a ^ -1);
        this.a.bk ^= this.a.aY;
        this.a.bk = this.a.ae | this.a.bk;
        this.a.bh = this.a.S & this.a.bC;
        this.a.au ^= this.a.bh;
        this.a.au = this.a.K | this.a.au;
        this.a.aR = this.a.bh & (this.a.bs ^ -1);
        this.a.aR ^= this.a.aQ;
        this.a.aR |= this.a.K;
        this.a.ao = this.a.bs | this.a.bh;
        this.a.ao ^= this.a.bh;
        this.a.ch ^= this.a.ao;
        this.a.ch |= this.a.K;
        this.a.ao = this.a.bh & this.a.ae;
        this.a.aa = this.a.bs | this.a.bh;
        this.a.aa ^= this.a.aY;
        this.a.ao ^= this.a.aa;
        this.a.aV ^= this.a.ao;
        this.a.ao = this.a.bC & (this.a.bh ^ -1);
        this.a.aa = this.a.bs | this.a.ao;
        this.a.aa = this.a.ae & (this.a.aa ^ -1);
        this.a.bR = this.a.bs | this.a.ao;
        this.a.bR ^= this.a.aQ;
        this.a.aa ^= this.a.bR;
        this.a.aR ^= this.a.aa;
        this.a.aR &= this.a.be ^ -1;
        this.a.at ^= this.a.ao;
        this.a.ca ^= this.a.at;
        this.a.au ^= this.a.ca;
        this.a.cg ^= this.a.au;
        // x takes in the cg chain and is then crossed with aj, bB, cE, cw and p. The products are
        // masked by h and then by N before reaching G, Y and ac.
        this.a.x ^= this.a.cg;
        this.a.cg = this.a.bJ ^ this.a.x;
        this.a.au = this.a.p | this.a.cg;
        this.a.ca = this.a.cg & this.a.p;
        this.a.ca ^= this.a.cg;
        this.a.ca = this.a.h & (this.a.ca ^ -1);
        this.a.cg = this.a.x & (this.a.cE ^ -1);
        this.a.cg ^= this.a.bB;
        this.a.aq ^= this.a.cg;
        this.a.aq = this.a.h & (this.a.aq ^ -1);
        this.a.ao = this.a.x & this.a.cw;
        this.a.ao ^= this.a.bB;
        this.a.ao = this.a.p | this.a.ao;
        this.a.aa = this.a.x & (this.a.bB ^ -1);
        this.a.aa ^= this.a.bx;
        this.a.au ^= this.a.aa;
        this.a.au = this.a.h & (this.a.au ^ -1);
        this.a.aa = this.a.x & this.a.aj;
        this.a.ao ^= this.a.aa;
        this.a.au ^= this.a.ao;
        this.a.au = this.a.N & this.a.au;
        this.a.ao = this.a.x & (this.a.cE ^ -1);
        this.a.ao ^= this.a.bx;
        this.a.cy ^= this.a.ao;
        this.a.aq ^= this.a.cy;
        this.a.aq = this.a.N & this.a.aq;
        this.a.cy = this.a.x & this.a.aj;
        this.a.cy ^= this.a.F;
        this.a.bK ^= this.a.cy;
        this.a.bK = this.a.h & this.a.bK;
        this.a.cy = this.a.x & (this.a.bB ^ -1);
        this.a.cy ^= this.a.bJ;
        this.a.bK ^= this.a.cy;
        this.a.bK = this.a.N & (this.a.bK ^ -1);
        this.a.cw = this.a.x & (this.a.cw ^ -1);
        this.a.cw ^= this.a.cE;
        this.a.ag ^= this.a.cw;
        this.a.cw = this.a.x & this.a.bB;
        this.a.cw ^= this.a.cz;
        this.a.cC ^= this.a.cw;
        this.a.cC = this.a.h & this.a.cC;
        this.a.aF ^= this.a.cw;
        this.a.aD ^= this.a.aF;
        this.a.bK ^= this.a.aD;
        this.a.bK ^= this.a.bs;
        this.a.aD = this.a.x & this.a.aj;
        this.a.aD ^= this.a.aj;
        this.a.aD &= this.a.p;
        this.a.aD = this.a.h & (this.a.aD ^ -1);
        this.a.aD ^= this.a.ag;
        this.a.ag = this.a.x & (this.a.bB ^ -1);
        this.a.ag ^= this.a.bB;
        this.a.cB ^= this.a.ag;
        this.a.cB = this.a.h & this.a.cB;
        this.a.cB = this.a.N & (this.a.cB ^ -1);
        this.a.cB ^= this.a.aD;
        this.a.G ^= this.a.cB;
        // cB, aD and ag all start from the same value, G & ~cd, and each is then combined with
        // different terms. bB becomes (cd | G) ^ G, which is cd & ~G, and aF becomes cd | G.
        this.a.cB = this.a.G & (this.a.cd ^ -1);
        this.a.aD = this.a.G & (this.a.cd ^ -1);
        this.a.ag = this.a.G & (this.a.cd ^ -1);
        this.a.bB = this.a.cd | this.a.G;
        this.a.bB ^= this.a.G;
        this.a.aF = this.a.cd | this.a.G;
        this.a.cw = this.a.x & (this.a.aj ^ -1);
        this.a.cw ^= this.a.bJ;
        this.a.bJ = this.a.cw ^ this.a.p;
        this.a.cC ^= this.a.bJ;
        this.a.aq ^= this.a.cC;
        this.a.Y ^= this.a.aq;
        // Y has just been updated, and its combinations with e are taken. aq = e | Y, cC = Y & e,
        // bJ = Y ^ e, cz = e & ~Y, and cE = e & ~(e & ~Y), which is e & Y. cy = Y & ~e, and ao = e
        // | (Y & ~e), which is e | Y.
        this.a.aq = this.a.e | this.a.Y;
        this.a.cC = this.a.Y & this.a.e;
        this.a.bJ = this.a.Y ^ this.a.e;
        this.a.cz = this.a.e & (this.a.Y ^ -1);
        this.a.cE = this.a.e & (this.a.cz ^ -1);
        this.a.cy = this.a.Y & (this.a.e ^ -1);
        this.a.ao = this.a.e | this.a.cy;
        this.a.cw = this.a.p | this.a.cw;
        this.a.cw ^= this.a.cg;
        this.a.ca ^= this.a.cw;
        this.a.au ^= this.a.ca;
        this.a.ac ^= this.a.au;
        this.a.at = this.a.ae | this.a.at;
        this.a.at = this.a.a ^ this.a.at;
        this.a.at &= this.a.K ^ -1;
        this.a.bh = this.a.ae | this.a.bh;
        this.a.ch = this.a.bh ^ this.a.ch;
        this.a.ch |= this.a.be;
        this.a.ch = this.a.aV ^ this.a.ch;
        // bn takes in ch and becomes the pivot of a long block. Many fields below are computed as
        // bn & ~x, x & bn or x | bn, then masked by bz, cf, l or P.
        this.a.bn ^= this.a.ch;
        this.a.ch = this.a.bn & (this.a.bE ^ -1);
        this.a.aV = this.a.ch & (this.a.l ^ -1);
        this.a.aV = this.a.bn ^ this.a.aV;
        this.a.bh = this.a.cf | this.a.aV;
        this.a.bh = this.a.bn ^ this.a.bh;
        this.a.bh = this.a.P | this.a.bh;
        this.a.ae = this.a.ch & (this.a.cf ^ -1);
        this.a.a = this.a.ch & (this.a.cf ^ -1);
        // cc is rebuilt, and b becomes bz & cc using this new cc. Only after that is cc reused
        // again, for bE & ~bn.
        this.a.cc = this.a.bn & (this.a.cc ^ -1);
        this.a.cc ^= this.a.b;
        this.a.b = this.a.bz & this.a.cc;
        this.a.au = this.a.bn | this.a.ap;
        this.a.au &= this.a.bz ^ -1;
        this.a.au ^= this.a.cc;
        this.a.cc = this.a.bE & (this.a.bn ^ -1);
        this.a.ca = this.a.cc & (this.a.l ^ -1);
        this.a.cw = this.a.ca & (this.a.cf ^ -1);
        this.a.ca = this.a.cf | this.a.ca;
        this.a.bA |= this.a.bn;
        this.a.bA = this.a.am ^ this.a.bA;
        this.a.b ^= this.a.bA;
        this.a.bA = this.a.bE | this.a.bn;
        this.a.cg = this.a.l | this.a.bA;
        this.a.bx = this.a.cf | this.a.bA;
        this.a.bx ^= this.a.bA;
        this.a.aa = this.a.bA & (this.a.l ^ -1);
        this.a.aa ^= this.a.bE;
        this.a.a ^= this.a.aa;
        this.a.a |= this.a.P;
        this.a.aa = this.a.bA & (this.a.l ^ -1);
        this.a.bR = this.a.bA & (this.a.l ^ -1);
        this.a.aQ = this.a.bA & (this.a.bn ^ -1);
        this.a.ck = this.a.l | this.a.aQ;
        this.a.ck ^= this.a.ch;
        this.a.r = this.a.bA & (this.a.l ^ -1);
        this.a.r |= this.a.cf;
        this.a.cm &= this.a.bn;
        this.a.cm = this.a.bz & (this.a.cm ^ -1);
        this.a.af = this.a.bE & this.a.bn;
        this.a.cD = this.a.af & (this.a.l ^ -1);
        this.a.cD ^= this.a.bn;
        this.a.W = this.a.cf | this.a.cD;
        this.a.cD &= this.a.cf;
        this.a.cD ^= this.a.bn;
        this.a.cD |= this.a.P;
        this.a.aS = this.a.bn & (this.a.af ^ -1);
        this.a.bH = this.a.l | this.a.aS;
        this.a.bH ^= this.a.bA;
        this.a.ca ^= this.a.bH;
        this.a.bh ^= this.a.ca;
        this.a.bR ^= this.a.aS;
        this.a.av ^= this.a.bR;
        this.a.av &= this.a.P ^ -1;
        this.a.av ^= this.a.bx;
        this.a.av = this.a.bi & (this.a.av ^ -1);
        this.a.cw ^= this.a.af;
        this.a.bx = this.a.af & (this.a.l ^ -1);
        this.a.bx ^= this.a.cc;
        this.a.cc = this.a.l | this.a.bn;
        this.a.cc ^= this.a.bA;
        this.a.cc = this.a.cf & (this.a.cc ^ -1);
        this.a.cc ^= this.a.bn;
        this.a.cc &= this.a.P ^ -1;
        this.a.g &= this.a.bn ^ -1;
        this.a.aw &= this.a.bn;
        this.a.aw ^= this.a.aU;
        this.a.aw &= this.a.bz;
        this.a.aw ^= this.a.cu;
        this.a.aw |= this.a.cf;
        this.a.aw ^= this.a.b;
        // Q is updated a second time, from aw. The reuse of aw and b right afterwards reads this
        // new Q, unlike the Q-masked steps near the top.
        this.a.Q ^= this.a.aw;
        this.a.aw = this.a.Q & (this.a.cE ^ -1);
        this.a.aw ^= this.a.Y;
        this.a.aw |= this.a.bu;
        this.a.b = this.a.Q & (this.a.cy ^ -1);
        this.a.cu = this.a.bE ^ this.a.bn;
        this.a.aU = this.a.cu & (this.a.l ^ -1);
        this.a.aU ^= this.a.af;
        this.a.W ^= this.a.aU;
        this.a.cD ^= this.a.W;
        this.a.cg ^= this.a.cu;
        this.a.r ^= this.a.cg;
        this.a.a ^= this.a.r;
        this.a.av ^= this.a.a;
        // o takes in av, and the following lines derive o-terms from the cF/w combinations. (o &
        // cF) ^ cF equals cF & ~o, (o & ~cF) ^ cF equals o | cF, and (o & B) ^ B equals B & ~o.
        // With o = 0b1010 and cF = 0b0110, the first gives 0b0100 and the second gives 0b1110.
        this.a.o ^= this.a.av;
        this.a.av = this.a.o & this.a.cF;
        this.a.av ^= this.a.cF;
        this.a.a = this.a.aA ^ this.a.o;
        this.a.r = this.a.o & this.a.cF;
        this.a.r ^= this.a.w;
        this.a.cg = this.a.o & this.a.bL;
        this.a.W = this.a.o & (this.a.cF ^ -1);
        this.a.W ^= this.a.cF;
        this.a.aU = this.a.o & this.a.w;
        this.a.aU ^= this.a.bL;
        this.a.af = this.a.o & this.a.cA;
        this.a.af ^= this.a.d;
        // d reads itself while it still holds cF | w from the cF/w block. It is masked by o and
        // then XORed with ba, and ba is reassigned only after this use.
        this.a.d = this.a.o & this.a.d;
        this.a.d ^= this.a.ba;
        this.a.bA = this.a.o & (this.a.B ^ -1);
        this.a.bA ^= this.a.bL;
        this.a.bR = this.a.o & (this.a.cF ^ -1);
        this.a.bR ^= this.a.w;
        this.a.aS = this.a.o & (this.a.cF ^ -1);
        this.a.aS ^= this.a.cA;
        this.a.ca = this.a.o & this.a.B;
        this.a.ca ^= this.a.B;
        this.a.bH = this.a.o & (this.a.aA ^ -1);
        this.a.bH ^= this.a.ba;
        this.a.ba = this.a.o & this.a.cF;
        this.a.ba ^= this.a.cA;
        this.a.cA = this.a.cu & (this.a.l ^ -1);
        this.a.cA ^= this.a.ch;
        this.a.ae ^= this.a.cA;
        this.a.ae &= this.a.P ^ -1;
        this.a.ae = this.a.bi & (this.a.ae ^ -1);
        this.a.cA = this.a.cf | this.a.cu;
        this.a.cA ^= this.a.aV;
        this.a.cA &= this.a.P ^ -1;
        this.a.cA ^= this.a.cw;
        this.a.cA &= this.a.bi;
        this.a.cA ^= this.a.bh;
        this.a.bb ^= this.a.cA;
        this.a.aa ^= this.a.cu;
        this.a.aa |= this.a.cf;
        this.a.aa ^= this.a.ck;
        this.a.cc ^= this.a.aa;
        this.a.ae ^= this.a.cc;
        // K takes in ae, which is built from cu = bE ^ bn. K was already read as an OR mask in the
        // S/bC/bs block, so those earlier terms used K's entry value.
        this.a.K ^= this.a.ae;
        this.a.cq &= this.a.bn ^ -1;
        this.a.aP &= this.a.bn;
        this.a.aP &= this.a.bz;
        this.a.bp = this.a.bn & (this.a.bp ^ -1);
        this.a.bp ^= this.a.cv;
        this.a.bp &= this.a.bz;
        this.a.bp ^= this.a.g;
        this.a.bp |= this.a.cf;
        this.a.cr &= this.a.bn;
        this.a.cr ^= this.a.aT;
        this.a.cr &= this.a.bz;
        this.a.cr ^= this.a.cq;
        this.a.cr |= this.a.cf;
        this.a.cr ^= this.a.au;
        // M is updated a second time here, from cr. Earlier steps that read M used its previous
        // value, so moving this line upward would change them.
        this.a.M ^= this.a.cr;
        this.a.cr = this.a.cf | this.a.bn;
        this.a.cr ^= this.a.bx;
        this.a.cr |= this.a.P;
        this.a.cs = this.a.bn & (this.a.cs ^ -1);
        this.a.cs ^= this.a.ai;
        this.a.ai = this.a.l | this.a.bn;
        this.a.ai |= this.a.cf;
        this.a.ai ^= this.a.aQ;
        this.a.cr ^= this.a.ai;
        this.a.cr = this.a.bi & (this.a.cr ^ -1);
        this.a.cr ^= this.a.cD;
        // ay takes in cr and is paired with G and cd. cr becomes (G | ay | cd) ^ ay, which is (G |
        // cd) & ~ay, and cq = G & ~ay. aT starts as (G & ay) | cd and then XORs in cq.
        this.a.ay ^= this.a.cr;
        this.a.cr = this.a.G | this.a.ay;
        this.a.cD = this.a.cd | this.a.cr;
        this.a.cr |= this.a.cd;
        this.a.cr ^= this.a.ay;
        this.a.ai = this.a.G ^ this.a.ay;
        this.a.aQ = this.a.cd | this.a.ai;
        this.a.bx = this.a.ai & (this.a.cd ^ -1);
        this.a.au = this.a.cd ^ this.a.ai;
        this.a.cq = this.a.G & (this.a.ay ^ -1);
        this.a.aT = this.a.G & (this.a.cq ^ -1);
        this.a.aT |= this.a.cd;
        this.a.aT ^= this.a.cq;
        this.a.cB ^= this.a.cq;
        this.a.bx ^= this.a.cq;
        this.a.g = this.a.ay & this.a.G;
        this.a.g ^= this.a.cd;
        this.a.cv = this.a.ay & (this.a.G ^ -1);
        this.a.ae = this.a.G | this.a.cv;
        this.a.aQ = this.a.ae ^ this.a.aQ;
        this.a.ae = this.a.ae & (this.a.cd ^ -1);
        this.a.ae = this.a.ay ^ this.a.ae;
        this.a.cc = this.a.cd | this.a.cv;
        this.a.cc = this.a.ai ^ this.a.cc;
        this.a.ai = this.a.cv & (this.a.cd ^ -1);
        this.a.ag = this.a.cv ^ this.a.ag;
        this.a.cp = this.a.bn & (this.a.cp ^ -1);
        this.a.cp ^= this.a.bY;
        this.a.cp = this.a.bz & (this.a.cp ^ -1);
        this.a.cp ^= this.a.cs;
        this.a.bp ^= this.a.cp;
        // y is updated from bp, and the following steps combine y with the G/ay/cd terms. bp, bB,
        // aF, cq and ag are each masked as aI & ~x and then XORed with another term.
        this.a.y ^= this.a.bp;
        this.a.cr &= this.a.y ^ -1;
        this.a.cr ^= this.a.au;
        this.a.bp = this.a.bB & this.a.y;
        this.a.bp ^= this.a.aF;
        this.a.bp = this.a.aI & (this.a.bp ^ -1);
        this.a.ae |= this.a.y;
        this.a.aD = this.a.y & (this.a.aD ^ -1);
        this.a.aD ^= this.a.aQ;
        this.a.bB &= this.a.y;
        this.a.bB ^= this.a.cD;
        this.a.bp ^= this.a.bB;
        this.a.bB = this.a.cq & (this.a.y ^ -1);
        this.a.bB ^= this.a.cq;
        this.a.bB = this.a.aI & (this.a.bB ^ -1);
        this.a.bB ^= this.a.aD;
        this.a.cc = this.a.y & (this.a.cc ^ -1);
        this.a.cc ^= this.a.au;
        this.a.aF = this.a.y & (this.a.aF ^ -1);
        this.a.aF ^= this.a.bx;
        this.a.aF = this.a.aI & (this.a.aF ^ -1);
        this.a.aF ^= this.a.ae;
        this.a.cq = this.a.y & (this.a.cq ^ -1);
        this.a.cq ^= this.a.ay;
        this.a.cq = this.a.aI & (this.a.cq ^ -1);
        this.a.cq ^= this.a.cr;
        this.a.aT ^= this.a.y;
        this.a.cr = this.a.y & (this.a.g ^ -1);
        this.a.cr ^= this.a.ay;
        this.a.cr &= this.a.aI;
        this.a.cr ^= this.a.aT;
        this.a.g |= this.a.y;
        this.a.g ^= this.a.au;
        this.a.g = this.a.aI & (this.a.g ^ -1);
        this.a.au = this.a.G | this.a.y;
        this.a.ag &= this.a.y;
        this.a.ag ^= this.a.cB;
        this.a.ag = this.a.aI & (this.a.ag ^ -1);
        this.a.ag ^= this.a.cc;
        this.a.cc = this.a.y & (this.a.G ^ -1);
        this.a.ai &= this.a.y;
        this.a.ai ^= this.a.G;
        this.a.g ^= this.a.ai;
        this.a.ai = this.a.y & (this.a.G ^ -1);
        this.a.ct &= this.a.bn;
        this.a.ct ^= this.a.bG;
        this.a.aP ^= this.a.ct;
        this.a.aP &= this.a.cf ^ -1;
        this.a.am = this.a.bn & (this.a.am ^ -1);
        this.a.am ^= this.a.cl;
        this.a.cm ^= this.a.am;
        this.a.aP ^= this.a.cm;
        this.a.aP ^= this.a.S;
        // bs is masked by ~S, using the S updated in the S/bC/bs block. It then flows through bk,
        // at and aR into bl.
        this.a.bs = this.a.S & (this.a.bs ^ -1);
        this.a.bs ^= this.a.aY;
        this.a.bk ^= this.a.bs;
        this.a.at ^= this.a.bk;
        this.a.aR ^= this.a.at;
        // bl is updated and split against j: aR = j & ~bl, bk = bl & j, aW = bl & ~j and at = bl ^
        // j. Most of these are further masked by bE, al, aL and ~bi before reaching E, O, m and A.
        this.a.bl ^= this.a.aR;
        this.a.aR = this.a.j & (this.a.bl ^ -1);
        this.a.at = this.a.bE & this.a.aR;
        this.a.bk = this.a.bl & this.a.j;
        this.a.aY = this.a.bE & this.a.bk;
        this.a.aY ^= this.a.aR;
        this.a.aY |= this.a.al;
        this.a.aR = this.a.j | this.a.bl;
        this.a.aR = this.a.bE & (this.a.aR ^ -1);
        this.a.aR &= this.a.al;
        this.a.aR ^= this.a.aW;
        this.a.aW = this.a.bl & (this.a.j ^ -1);
        this.a.S = this.a.bE & this.a.aW;
        this.a.S ^= this.a.aW;
        this.a.S &= this.a.al;
        this.a.at ^= this.a.aW;
        this.a.cm = this.a.al | this.a.at;
        this.a.at &= this.a.al;
        this.a.aW = this.a.j | this.a.aW;
        this.a.am = this.a.bE & this.a.aW;
        this.a.am ^= this.a.bk;
        this.a.at ^= this.a.am;
        this.a.aW ^= this.a.bE;
        this.a.aW &= this.a.al;
        this.a.aW ^= this.a.bM;
        this.a.aW = this.a.aL & (this.a.aW ^ -1);
        this.a.bM = this.a.bl & (this.a.al ^ -1);
        this.a.bM ^= this.a.bS;
        this.a.bM = this.a.aL & (this.a.bM ^ -1);
        this.a.bM ^= this.a.at;
        this.a.bM &= this.a.bi ^ -1;
        this.a.at = this.a.bl ^ this.a.j;
        this.a.bO ^= this.a.at;
        this.a.bO &= this.a.aL;
        this.a.bO ^= this.a.aR;
        this.a.aR = this.a.bE & (this.a.at ^ -1);
        this.a.aR ^= this.a.j;
        this.a.bS = this.a.al | this.a.aR;
        this.a.aR |= this.a.al;
        this.a.am = this.a.bE & (this.a.at ^ -1);
        this.a.am ^= this.a.bl;
        this.a.aR ^= this.a.am;
        this.a.aR = this.a.aL & (this.a.aR ^ -1);
        this.a.aR ^= this.a.cm;
        this.a.aR &= this.a.bi ^ -1;
        this.a.cm = this.a.bE & (this.a.at ^ -1);
        this.a.cm |= this.a.al;
        this.a.bk = this.a.bE & (this.a.bl ^ -1);
        this.a.bk ^= this.a.at;
        this.a.bk ^= this.a.al;
        this.a.bI ^= this.a.bl;
        this.a.aY ^= this.a.bI;
        this.a.t ^= this.a.aY;
        this.a.aR ^= this.a.t;
        this.a.E ^= this.a.aR;
        // r is cleared wherever the new E is 1. r holds the term built from bA, l and cf in the bn
        // block.
        this.a.r &= this.a.E ^ -1;
        this.a.aR = this.a.aL & this.a.bI;
        this.a.aR ^= this.a.bk;
        this.a.bM ^= this.a.aR;
        this.a.O ^= this.a.bM;
        // O is combined with y and G. bM = O ^ y and bk = O & ~y, and t and aY both start as O &
        // ~y & ~G. cl = y | bk, which equals y | O. ae = y & ~O, and bx = y & ~(y & ~O), which is
        // y & O.
        this.a.bM = this.a.O ^ this.a.y;
        this.a.aR = this.a.G | this.a.O;
        this.a.aR ^= this.a.bM;
        this.a.bk = this.a.O & (this.a.y ^ -1);
        this.a.t = this.a.bk & (this.a.G ^ -1);
        this.a.aY = this.a.bk & (this.a.G ^ -1);
        this.a.cl = this.a.y | this.a.bk;
        this.a.ct = this.a.cl & (this.a.G ^ -1);
        this.a.bG = this.a.cl & (this.a.G ^ -1);
        this.a.bG ^= this.a.y;
        this.a.ai ^= this.a.bk;
        this.a.cB = this.a.bk & (this.a.G ^ -1);
        this.a.cB ^= this.a.y;
        this.a.aT = this.a.O | this.a.y;
        this.a.au ^= this.a.aT;
        this.a.aT = this.a.O & (this.a.G ^ -1);
        this.a.ae = this.a.y & (this.a.O ^ -1);
        this.a.aY ^= this.a.ae;
        this.a.bx = this.a.y & (this.a.ae ^ -1);
        this.a.ct ^= this.a.bx;
        this.a.aD = this.a.G | this.a.bx;
        this.a.aD ^= this.a.ae;
        this.a.cD = this.a.ae & (this.a.G ^ -1);
        this.a.cD ^= this.a.cl;
        this.a.cl = this.a.ae ^ this.a.G;
        this.a.aQ = this.a.O & (this.a.G ^ -1);
        this.a.aQ ^= this.a.O;
        this.a.cp = this.a.O & this.a.y;
        this.a.cp &= this.a.G ^ -1;
        this.a.cp ^= this.a.bx;
        this.a.bS ^= this.a.bI;
        this.a.bS = this.a.aL & this.a.bS;
        this.a.cm ^= this.a.bI;
        this.a.bS ^= this.a.cm;
        this.a.bS |= this.a.bi;
        this.a.bS ^= this.a.bO;
        this.a.m ^= this.a.bS;
        this.a.bS = this.a.bE & this.a.bl;
        this.a.bS ^= this.a.at;
        this.a.at = this.a.al & this.a.bS;
        this.a.at ^= this.a.bI;
        this.a.aW ^= this.a.at;
        this.a.bS = this.a.al & (this.a.bS ^ -1);
        this.a.bS ^= this.a.am;
        this.a.bS = this.a.aL & this.a.bS;
        this.a.bS ^= this.a.S;
        this.a.bS |= this.a.bi;
        this.a.bS ^= this.a.aW;
        // A takes in the bS chain, and the remaining steps combine A with e, Y and the e/Y terms,
        // mask with Q, and feed b and aw. For example, (A & e) ^ e equals e & ~A: with e = 0b1100
        // and A = 0b0101 it gives 0b1000.
        this.a.A ^= this.a.bS;
        this.a.bS = this.a.A & this.a.e;
        this.a.bS ^= this.a.e;
        this.a.bS = this.a.Q & (this.a.bS ^ -1);
        this.a.aW = this.a.A & this.a.cy;
        this.a.aW ^= this.a.e;
        this.a.S = this.a.Q & (this.a.aW ^ -1);
        this.a.aW = this.a.Q & (this.a.aW ^ -1);
        this.a.am = this.a.e ^ this.a.A;
        this.a.am = this.a.Q & (this.a.am ^ -1);
        this.a.at = this.a.A & this.a.bJ;
        this.a.at ^= this.a.bJ;
        this.a.bI = this.a.Q & (this.a.A ^ -1);
        this.a.bO = this.a.A & this.a.e;
        this.a.bO ^= this.a.cE;
        this.a.bO = this.a.Q & (this.a.bO ^ -1);
        this.a.cm = this.a.A & (this.a.cy ^ -1);
        this.a.cm ^= this.a.cz;
        this.a.bI ^= this.a.cm;
        this.a.bS ^= this.a.cm;
        this.a.bS &= this.a.bu ^ -1;
        this.a.cm = this.a.A & (this.a.e ^ -1);
        this.a.cm ^= this.a.cz;
        this.a.cm = this.a.Q & this.a.cm;
        this.a.bx = this.a.A & this.a.cz;
        this.a.bx ^= this.a.cz;
        this.a.cs = this.a.A & (this.a.cz ^ -1);
        this.a.cs ^= this.a.Y;
        this.a.am ^= this.a.cs;
        this.a.am &= this.a.bu ^ -1;
        // aq still holds e | Y from the Y/e block. This step therefore keeps the bits of A outside
        // both e and Y, then clears them where Q is 1.
        this.a.aq = this.a.A & (this.a.aq ^ -1);
        this.a.aq &= this.a.Q ^ -1;
        this.a.aq |= this.a.bu;
        this.a.aq ^= this.a.bI;
        this.a.bI = this.a.A & this.a.Y;
        this.a.bI ^= this.a.cE;
        this.a.bI = this.a.Q & (this.a.bI ^ -1);
        this.a.cs = this.a.A & this.a.e;
        this.a.cs = this.a.Q & (this.a.cs ^ -1);
        this.a.cs = this.a.at ^ this.a.cs;
        this.a.cs &= this.a.bu ^ -1;
        this.a.cv = this.a.A & (this.a.cz ^ -1);
        this.a.cv ^= this.a.e;
        // b here is Q & ~cy, taken just after Q's second update. With the next line, aw becomes
        // the last field the method writes.
        this.a.b ^= this.a.cv;
        this.a.aw ^= this.a.b;
    }

    /**
     * Only stores the reference and computes nothing. The u object must already hold the values a
     * reads before a is called.
     */
    ah(u state) {
        this.a = state;
    }
}
