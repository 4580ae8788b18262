/*
 * Runs one fixed round of Boolean mixing over the many named words of the shared u object that z
 * receives when it is built. The method a is one straight-line sequence of AND, OR, XOR and
 * complement steps, and each step writes one field of that object. A field rewritten partway
 * through therefore carries its new value into every later step, so the order of the lines is part
 * of the result. Many fields act as scratch for a few steps and are then overwritten. Others are
 * updated by XORing in a freshly computed term and keep that value when the round ends. Every z
 * built around the same u writes into that one object, and the shown code does no synchronization.
 */
package com.google.android.gms.b;

/**
 * Implements w by holding a u and rewriting that object's fields in place on each call to a; it
 * keeps no other state of its own.
 */
final class z implements w {
    /**
     * The state read and written by a. It is set once in the constructor and never reassigned, so
     * every call works on the same u object.
     */
    final u a;

    /**
     * Stores the given state without checking it. A null state is accepted here and fails with a
     * NullPointerException only when a first dereferences it.
     */
    z(u state) {
        this.a = state;
    }

    // Bit-sliced mixing round over the words held in the shared state; the byte arrays are not read.
    @Override
    public void a(byte[] input, byte[] output) {
        // Folds aR into aN. aR is rewritten a few steps below from ci and C, so this step has to
        // use the value aR held when the round started.
        this.a.aN ^= this.a.aR;
        // XOR with -1 flips every bit, so this clears in aN each bit that is set in br. With aN
        // low bits 1100 and br 1010, the result is 0100.
        this.a.aN &= this.a.br ^ (-1);
        this.a.aN ^= this.a.C;
        this.a.ao ^= this.a.aN;
        // ao becomes bt AND NOT ao. With ao low bits 0110 and bt 1100 the result is 1000, and ao
        // then serves as a temporary that feeds U.
        this.a.ao = this.a.bt & (this.a.ao ^ (-1));
        // cv is read here before it is overwritten just below with M & ao. Moving either of these
        // two steps past the other would change U.
        this.a.ao ^= this.a.cv;
        // U takes in the new ao. Most steps from here down to where U is reassigned read this
        // updated U, not the value it held on entry.
        this.a.U ^= this.a.ao;
        this.a.ao = this.a.U & (this.a.ci ^ (-1));
        // These four results all come from the same updated U and ao. Each one overwrites a field
        // whose old value has already been used above.
        this.a.cv = this.a.M & this.a.ao;
        this.a.bt = this.a.M & (this.a.U ^ (-1));
        this.a.aN = this.a.M & this.a.U;
        this.a.C = this.a.U & this.a.ci;
        // aR becomes ci AND NOT C, and since C is U & ci here, aR equals ci with U's bits removed.
        // With ci 1010 and U 0110, C is 0010 and aR is 1000.
        this.a.aR = this.a.ci & (this.a.C ^ (-1));
        this.a.bB ^= this.a.C;
        this.a.aN ^= this.a.C;
        // H takes ay AND aN before aN is widened by OR with ay. Swapping these two lines would
        // make H equal ay & (aN | ay), which is just ay.
        this.a.H = this.a.ay & this.a.aN;
        this.a.aN |= this.a.ay;
        this.a.cD = this.a.M & this.a.C;
        this.a.cD ^= this.a.U;
        this.a.cD |= this.a.ay;
        // cr picks up C here. It is overwritten with U | ci a few steps later, after aw, aH and ag
        // have read this value.
        this.a.cr ^= this.a.C;
        this.a.aw = this.a.ay & this.a.cr;
        this.a.aw ^= this.a.bB;
        this.a.aH = this.a.cr | this.a.ay;
        this.a.aH ^= this.a.bB;
        this.a.ag ^= this.a.U;
        this.a.ag &= this.a.ay;
        this.a.ag ^= this.a.cr;
        // Clearing E's bits from ag is the same AND NOT E gating that bB, cF and aw get below. By
        // contrast, av, aQ, bp and later cr take an OR with E.
        this.a.ag &= this.a.E ^ (-1);
        // cr switches role to U | ci and the next block reuses it. Any earlier value of cr is lost
        // from this point.
        this.a.cr = this.a.U | this.a.ci;
        this.a.bB = this.a.M & (this.a.cr ^ (-1));
        this.a.bB ^= this.a.ci;
        this.a.bB &= this.a.ay;
        this.a.cF = this.a.M & this.a.cr;
        this.a.cF ^= this.a.aR;
        this.a.aQ = this.a.ay | this.a.cF;
        this.a.aQ ^= this.a.bp;
        this.a.bB ^= this.a.cF;
        this.a.bB &= this.a.E ^ (-1);
        // cF is set to M & cr a second time. The first result was already spent on aQ and bB, and
        // cr is narrowed only after this line, so both assignments see the same cr.
        this.a.cF = this.a.M & this.a.cr;
        // Narrowing cr to cr AND NOT ci turns U | ci into U AND NOT ci. With U 0110 and ci 1010,
        // 1110 becomes 0100.
        this.a.cr &= this.a.ci ^ (-1);
        this.a.cF ^= this.a.cr;
        this.a.cF |= this.a.ay;
        this.a.bp = this.a.M & (this.a.cr ^ (-1));
        this.a.bp ^= this.a.ao;
        this.a.bp &= this.a.ay ^ (-1);
        // aV = ci AND NOT U lasts beyond this block. It is folded into g now and read again later,
        // when cr is rebuilt from M near the point where U is reassigned.
        this.a.aV = this.a.ci & (this.a.U ^ (-1));
        this.a.g ^= this.a.aV;
        this.a.av = this.a.g & (this.a.ay ^ (-1));
        this.a.av ^= this.a.bt;
        this.a.av |= this.a.E;
        this.a.av ^= this.a.aQ;
        // g AND NOT ay is computed again for aQ because av has already taken the first copy
        // through its own chain of E and aQ.
        this.a.aQ = this.a.g & (this.a.ay ^ (-1));
        this.a.aQ ^= this.a.U;
        this.a.aQ |= this.a.E;
        this.a.bt = this.a.M & this.a.aV;
        this.a.bt ^= this.a.cr;
        this.a.bp ^= this.a.bt;
        this.a.bp |= this.a.E;
        // cr becomes U XOR ci, its fourth value in this block. The next several terms use it as
        // M's mask.
        this.a.cr = this.a.U ^ this.a.ci;
        this.a.cv ^= this.a.cr;
        this.a.cD ^= this.a.cv;
        this.a.ag ^= this.a.cD;
        this.a.cD = this.a.M & (this.a.cr ^ (-1));
        this.a.cD ^= this.a.aR;
        this.a.cF ^= this.a.cD;
        this.a.bp ^= this.a.cF;
        this.a.cF = this.a.M & (this.a.cr ^ (-1));
        this.a.cF ^= this.a.ao;
        this.a.cF &= this.a.ay;
        this.a.cF ^= this.a.g;
        this.a.cF &= this.a.E ^ (-1);
        this.a.cF ^= this.a.aw;
        // cF becomes ac AND NOT cF, so ac decides which bits of this term survive. With ac 1111
        // and cF 0101, the result is 1010.
        this.a.cF = this.a.ac & (this.a.cF ^ (-1));
        this.a.aw = this.a.M & this.a.cr;
        this.a.aw ^= this.a.ao;
        this.a.aw &= this.a.ay ^ (-1);
        this.a.aw ^= this.a.C;
        this.a.aw &= this.a.E ^ (-1);
        this.a.aw ^= this.a.aH;
        this.a.aw &= this.a.ac;
        this.a.aw ^= this.a.bp;
        // bz is the first long-lived field updated from this block. From here on bz selects bits
        // in the terms for bN, aa, X, ai, by, bU, an and bQ.
        this.a.bz ^= this.a.aw;
        this.a.bN &= this.a.bz;
        this.a.bN ^= this.a.aa;
        this.a.aa = this.a.bz & this.a.bw;
        this.a.aa ^= this.a.aM;
        // X = bz & X uses X's value from entry before X is rebuilt. X is then XORed with i, masked
        // by cf, and mixed with ai and M.
        this.a.X = this.a.bz & this.a.X;
        this.a.X ^= this.a.i;
        this.a.X &= this.a.cf;
        this.a.ai |= this.a.bz;
        this.a.ai ^= this.a.bw;
        this.a.X ^= this.a.ai;
        this.a.X ^= this.a.M;
        // From X and am, this run derives their AND, both one-sided differences, the XOR and the
        // OR. With X 1100 and am 1010, these are 1000, 0010, 0100, 0110 and 1110.
        this.a.ai = this.a.X & this.a.am;
        this.a.bw = this.a.am & (this.a.ai ^ (-1));
        this.a.i = this.a.X & (this.a.am ^ (-1));
        this.a.aM = this.a.o & this.a.X;
        this.a.aw = this.a.X ^ this.a.am;
        this.a.bp = this.a.am | this.a.X;
        // aH and bw come out equal here, because am AND NOT (X & am) is am AND NOT X. They differ
        // only after each is changed further below.
        this.a.aH = this.a.am & (this.a.X ^ (-1));
        this.a.by = this.a.bz & (this.a.by ^ (-1));
        this.a.by ^= this.a.d;
        this.a.by = this.a.cf & (this.a.by ^ (-1));
        this.a.by ^= this.a.bN;
        // y takes in by and becomes a key input. bN, d, ao, g and cD are all derived from it,
        // together with aI and S, before y is next overwritten inside the c block.
        this.a.y ^= this.a.by;
        this.a.by = this.a.y | this.a.aI;
        this.a.by ^= this.a.aI;
        this.a.by &= this.a.S ^ (-1);
        // bN now holds the complement of y as it stands at this point. Later changes to y do not
        // update it.
        this.a.bN = this.a.y ^ (-1);
        this.a.d = this.a.aI & (this.a.y ^ (-1));
        this.a.d |= this.a.S;
        this.a.ao = this.a.aI ^ this.a.y;
        this.a.g = this.a.ao & this.a.S;
        this.a.cD = this.a.y | this.a.aI;
        this.a.bU &= this.a.bz;
        this.a.bU ^= this.a.cm;
        this.a.bU = this.a.cf & (this.a.bU ^ (-1));
        this.a.an = this.a.bz & (this.a.an ^ (-1));
        this.a.an ^= this.a.r;
        this.a.bU ^= this.a.an;
        this.a.aP ^= this.a.bU;
        // bU and an receive the same value here, aP AND NOT bs, computed twice from the same
        // fields.
        this.a.bU = this.a.aP & (this.a.bs ^ (-1));
        this.a.an = this.a.aP & (this.a.bs ^ (-1));
        this.a.bQ &= this.a.bz;
        this.a.bQ ^= this.a.cj;
        this.a.bQ = this.a.cf & (this.a.bQ ^ (-1));
        this.a.bQ ^= this.a.aa;
        this.a.Q ^= this.a.bQ;
        this.a.bQ = this.a.bu & (this.a.Q ^ (-1));
        // aa is reused to hold the complement of the Q that was just updated.
        this.a.aa = this.a.Q ^ (-1);
        this.a.cj = this.a.M & (this.a.cr ^ (-1));
        this.a.cj ^= this.a.ci;
        this.a.cj |= this.a.ay;
        this.a.cj ^= this.a.bt;
        this.a.bB ^= this.a.cj;
        this.a.cF ^= this.a.bB;
        // br is updated from the whole first block through cF. The block that follows uses this
        // new br as a mask when it rebuilds cB, cx, aS, bM, bI, aO, W, cb, cA, ck, t, cg and aJ.
        this.a.br ^= this.a.cF;
        this.a.cB &= this.a.br ^ (-1);
        this.a.cB ^= this.a.cx;
        this.a.cx = this.a.br | this.a.aK;
        this.a.cx ^= this.a.bv;
        // cx becomes aT AND NOT cx. The same aT gate appears on aS, aO and t, and as a plain AND
        // on W and cb.
        this.a.cx = this.a.aT & (this.a.cx ^ (-1));
        this.a.cx ^= this.a.a;
        this.a.cx |= this.a.aF;
        this.a.aS &= this.a.br ^ (-1);
        this.a.aS ^= this.a.bI;
        this.a.aS = this.a.aT & (this.a.aS ^ (-1));
        this.a.bM = this.a.br & (this.a.bM ^ (-1));
        this.a.bM ^= this.a.ch;
        this.a.bI = this.a.aK & (this.a.br ^ (-1));
        this.a.bI ^= this.a.ch;
        this.a.aO = this.a.br | this.a.aO;
        this.a.aO ^= this.a.cy;
        this.a.aO = this.a.aT & (this.a.aO ^ (-1));
        this.a.aO ^= this.a.bM;
        this.a.W = this.a.br | this.a.W;
        this.a.W ^= this.a.R;
        this.a.W &= this.a.aT;
        this.a.W ^= this.a.bI;
        this.a.W |= this.a.aF;
        this.a.W ^= this.a.aO;
        // bC takes in W. bC is then combined with X, ai, bp, am, aH and i to build a family of
        // o-gated terms, and w later chooses among them when ad, D, bi and Z are updated.
        this.a.bC ^= this.a.W;
        // W and aO both start from bC AND NOT X. W is then shaped by aH and o, and finally takes
        // aO's result by XOR.
        this.a.W = this.a.bC & (this.a.X ^ (-1));
        this.a.W ^= this.a.aH;
        this.a.W &= this.a.o;
        this.a.aO = this.a.bC & (this.a.X ^ (-1));
        this.a.aO ^= this.a.X;
        this.a.W ^= this.a.aO;
        this.a.bI = this.a.bC & this.a.ai;
        this.a.bI ^= this.a.aw;
        this.a.aM ^= this.a.bI;
        this.a.R = this.a.bC & (this.a.ai ^ (-1));
        // R is read here for bM before it is widened to o | R. Putting the widening first would
        // change bM.
        this.a.bM = this.a.R & (this.a.o ^ (-1));
        this.a.bM ^= this.a.bI;
        this.a.R = this.a.o | this.a.R;
        this.a.R ^= this.a.aO;
        this.a.aO = this.a.bC & (this.a.bp ^ (-1));
        this.a.aO ^= this.a.bp;
        this.a.aO |= this.a.o;
        this.a.bI = this.a.bC & this.a.bp;
        this.a.bI ^= this.a.i;
        this.a.cy = this.a.bC & this.a.X;
        this.a.cy ^= this.a.aw;
        this.a.aw = this.a.bC & (this.a.am ^ (-1));
        this.a.aw ^= this.a.am;
        this.a.ch = this.a.bC & (this.a.am ^ (-1));
        this.a.ch &= this.a.o ^ (-1);
        this.a.ch ^= this.a.aw;
        this.a.aw = this.a.bC & this.a.ai;
        this.a.a = this.a.bC & this.a.aH;
        this.a.a ^= this.a.am;
        this.a.bv = this.a.bC & (this.a.ai ^ (-1));
        this.a.bv ^= this.a.aH;
        this.a.cF = this.a.bC & this.a.i;
        this.a.bB = this.a.bC & this.a.am;
        this.a.bB ^= this.a.i;
        this.a.bB &= this.a.o ^ (-1);
        this.a.bB ^= this.a.cy;
        this.a.cy = this.a.X ^ this.a.bC;
        this.a.cy ^= this.a.o;
        this.a.bw ^= this.a.bC;
        this.a.bw = this.a.o & (this.a.bw ^ (-1));
        this.a.bw ^= this.a.aw;
        // bp is narrowed and ORed with o only after the aO and bI terms above have read its
        // earlier value.
        this.a.bp = this.a.bC & (this.a.bp ^ (-1));
        this.a.bp |= this.a.o;
        this.a.bp ^= this.a.a;
        // ai has served as a mask for bI, R, aw and bv above. It is rewritten only now, so those
        // terms see the X & am value.
        this.a.ai = this.a.bC & this.a.ai;
        this.a.ai ^= this.a.am;
        this.a.ai &= this.a.o;
        this.a.ai ^= this.a.aw;
        this.a.aK ^= this.a.br;
        this.a.aS ^= this.a.aK;
        this.a.aK = this.a.br | this.a.cz;
        this.a.aK ^= this.a.s;
        this.a.bL ^= this.a.aK;
        this.a.bL &= this.a.aF ^ (-1);
        this.a.aK = this.a.cA & (this.a.br ^ (-1));
        this.a.aK ^= this.a.cC;
        // ci takes its new value here, and aK is immediately reused to hold the complement of that
        // new ci.
        this.a.ci ^= this.a.aK;
        this.a.aK = this.a.ci ^ (-1);
        this.a.s = this.a.aJ & this.a.br;
        this.a.s ^= this.a.af;
        this.a.I ^= this.a.s;
        this.a.s = this.a.I & (this.a.bu ^ (-1));
        this.a.a = this.a.bu & (this.a.I ^ (-1));
        this.a.i = this.a.I & this.a.bu;
        this.a.cj = this.a.bu & (this.a.i ^ (-1));
        this.a.bt = this.a.I ^ this.a.bu;
        this.a.r = this.a.bt & this.a.Q;
        this.a.cm = this.a.I ^ (-1);
        this.a.aR = this.a.I | this.a.bu;
        this.a.cv = this.a.aR & (this.a.bu ^ (-1));
        this.a.cb = this.a.br | this.a.cb;
        this.a.cb ^= this.a.bk;
        // cb & aT is the plain-AND form of the aT gate, which elsewhere appears as aT AND NOT x.
        this.a.cb = this.a.cb & this.a.aT;
        this.a.cA = this.a.br & (this.a.cA ^ (-1));
        this.a.cA ^= this.a.cC;
        this.a.be ^= this.a.cA;
        this.a.cA = this.a.be & this.a.bs;
        this.a.cC = this.a.be & (this.a.aP ^ (-1));
        this.a.ck = this.a.br | this.a.ck;
        this.a.ck ^= this.a.cg;
        this.a.bO ^= this.a.ck;
        this.a.bL ^= this.a.bO;
        // u takes in bL, which combined bO with the aF-gated term. Together with m, u later yields
        // K, J, cc, ar, C and aR.
        this.a.u ^= this.a.bL;
        this.a.t &= this.a.br;
        this.a.t ^= this.a.cz;
        this.a.t = this.a.aT & (this.a.t ^ (-1));
        this.a.t ^= this.a.cB;
        this.a.t &= this.a.aF ^ (-1);
        this.a.t ^= this.a.aS;
        // bF is updated from t, and t is at once reused to hold bF & y.
        this.a.bF ^= this.a.t;
        this.a.t = this.a.bF & this.a.y;
        this.a.cg &= this.a.br ^ (-1);
        this.a.cg ^= this.a.as;
        this.a.cb ^= this.a.cg;
        this.a.cx ^= this.a.cb;
        // cx gets U folded in after cb. The next three lines keep cx | S, cx & S and the
        // complement of cx for later terms.
        this.a.cx ^= this.a.U;
        this.a.cb = this.a.cx | this.a.S;
        this.a.cg = this.a.cx & this.a.S;
        this.a.as = this.a.cx ^ (-1);
        this.a.aJ = this.a.br | this.a.aJ;
        this.a.aJ ^= this.a.af;
        this.a.bT ^= this.a.aJ;
        this.a.aJ = this.a.bT ^ (-1);
        this.a.cr = this.a.M & this.a.cr;
        this.a.cr ^= this.a.aV;
        this.a.cr &= this.a.ay;
        // U is overwritten only now, after every term above that needed its earlier value. It
        // becomes M AND NOT U, then XORed with C.
        this.a.U = this.a.M & (this.a.U ^ (-1));
        this.a.U ^= this.a.C;
        this.a.cr ^= this.a.U;
        this.a.cr |= this.a.E;
        this.a.H ^= this.a.U;
        this.a.cr ^= this.a.H;
        this.a.cr = this.a.ac & (this.a.cr ^ (-1));
        this.a.cr ^= this.a.ag;
        // j is updated from cr. j and aL then drive the terms built with bl, bi and bE, up to
        // where E and O are updated.
        this.a.j ^= this.a.cr;
        this.a.cr = this.a.j | this.a.aL;
        this.a.ag = this.a.bl | this.a.cr;
        this.a.ag ^= this.a.j;
        this.a.H = this.a.cr & this.a.bi;
        this.a.cr = this.a.bi & (this.a.cr ^ (-1));
        this.a.cr ^= this.a.ag;
        // ag becomes aL AND NOT j, then C becomes aL AND NOT ag. With aL 1100 and j 1010, ag is
        // 0100 and C is 1000, which equals aL & j.
        this.a.ag = this.a.aL & (this.a.j ^ (-1));
        this.a.C = this.a.aL & (this.a.ag ^ (-1));
        this.a.bD ^= this.a.ag;
        this.a.bD &= this.a.bi ^ (-1);
        this.a.bD ^= this.a.cc;
        this.a.bo ^= this.a.ag;
        // M gets its first new value of the round here, j AND NOT aL, after all the M-gated terms
        // above have been computed.
        this.a.M = this.a.j & (this.a.aL ^ (-1));
        this.a.ay = this.a.bi & (this.a.M ^ (-1));
        this.a.ay ^= this.a.bo;
        this.a.J ^= this.a.ay;
        this.a.bX ^= this.a.M;
        this.a.bX = this.a.bi & (this.a.bX ^ (-1));
        this.a.bX ^= this.a.C;
        this.a.bX = this.a.bE & (this.a.bX ^ (-1));
        this.a.C = this.a.aL | this.a.M;
        // ay, used just above to update J, is reused to hold j XOR aL for the bo, bf, ag and M
        // terms that follow.
        this.a.ay = this.a.j ^ this.a.aL;
        this.a.bo = this.a.ay & (this.a.bl ^ (-1));
        this.a.bo ^= this.a.ay;
        this.a.bo &= this.a.bi;
        this.a.bo ^= this.a.cc;
        this.a.bo = this.a.bE & (this.a.bo ^ (-1));
        this.a.bo ^= this.a.cr;
        this.a.bo |= this.a.al;
        this.a.bf ^= this.a.ay;
        this.a.cr = this.a.bf & (this.a.bi ^ (-1));
        this.a.cr ^= this.a.bf;
        this.a.cc = this.a.bf & this.a.bi;
        this.a.bf = this.a.bi & (this.a.bf ^ (-1));
        this.a.bf ^= this.a.ag;
        this.a.ag = this.a.bl | this.a.ay;
        this.a.ag ^= this.a.M;
        this.a.ag = this.a.bi & (this.a.ag ^ (-1));
        this.a.M = this.a.ay ^ this.a.bl;
        this.a.H ^= this.a.M;
        this.a.bX ^= this.a.H;
        this.a.bo ^= this.a.bX;
        // A takes in the bo chain. The long run after it pairs A with I, bu, cj, aR, bt and bF,
        // and gates most of the results by Q.
        this.a.A ^= this.a.bo;
        this.a.bo = this.a.bF & (this.a.A ^ (-1));
        this.a.H = this.a.A & this.a.aR;
        this.a.M = this.a.A & this.a.s;
        this.a.M ^= this.a.cv;
        this.a.aV = this.a.A & this.a.I;
        this.a.aV ^= this.a.bt;
        this.a.aV &= this.a.Q;
        this.a.af = this.a.A ^ this.a.bF;
        this.a.aS = this.a.A & this.a.bu;
        this.a.aS ^= this.a.I;
        this.a.cB = this.a.aS & (this.a.Q ^ (-1));
        this.a.cz = this.a.A & (this.a.I ^ (-1));
        this.a.cz ^= this.a.s;
        this.a.cz &= this.a.Q ^ (-1);
        this.a.cv = this.a.A & (this.a.cv ^ (-1));
        this.a.cv ^= this.a.a;
        this.a.cv &= this.a.Q ^ (-1);
        this.a.s = this.a.A & (this.a.i ^ (-1));
        this.a.s ^= this.a.aR;
        this.a.bL = this.a.A & this.a.bu;
        this.a.cB ^= this.a.bL;
        this.a.bL = this.a.A & (this.a.cj ^ (-1));
        this.a.bL ^= this.a.bt;
        this.a.bO = this.a.Q | this.a.bL;
        this.a.ck = this.a.A & (this.a.I ^ (-1));
        this.a.ck ^= this.a.bu;
        // bk and ck receive the same value, Q | ck, and each is then changed in its own direction
        // further down.
        this.a.bk = this.a.Q | this.a.ck;
        this.a.ck = this.a.Q | this.a.ck;
        this.a.a = this.a.A & this.a.a;
        this.a.a = this.a.Q | this.a.a;
        this.a.ct = this.a.A & this.a.bF;
        this.a.at = this.a.bF & (this.a.ct ^ (-1));
        this.a.ba = this.a.bb & this.a.ct;
        this.a.bx = this.a.A | this.a.bF;
        this.a.aX = this.a.bx & (this.a.bF ^ (-1));
        this.a.bJ = this.a.A & (this.a.bF ^ (-1));
        // bR and bY likewise start equal, at bb & bJ, before each gets its own update in the c
        // block.
        this.a.bR = this.a.bb & this.a.bJ;
        this.a.bY = this.a.bb & this.a.bJ;
        this.a.ca = this.a.A & (this.a.cj ^ (-1));
        this.a.ca ^= this.a.aR;
        // a and bO each take ca XOR their current value, so ca has to be built from cj and aR
        // before either update.
        this.a.a = this.a.ca ^ this.a.a;
        this.a.bO = this.a.ca ^ this.a.bO;
        this.a.ca = this.a.A & (this.a.aR ^ (-1));
        this.a.ca ^= this.a.aR;
        this.a.ca = this.a.Q | this.a.ca;
        this.a.ca ^= this.a.H;
        this.a.H = this.a.A & (this.a.cj ^ (-1));
        this.a.au = this.a.Q | this.a.H;
        this.a.au ^= this.a.bL;
        this.a.bk = this.a.H ^ this.a.bk;
        this.a.H = this.a.A & (this.a.bt ^ (-1));
        this.a.bL = this.a.H & (this.a.Q ^ (-1));
        this.a.bL ^= this.a.s;
        this.a.r = this.a.H ^ this.a.r;
        this.a.H = this.a.A & (this.a.bu ^ (-1));
        this.a.H ^= this.a.bu;
        this.a.H = this.a.H & (this.a.Q ^ (-1));
        this.a.H ^= this.a.aS;
        this.a.aS = this.a.A & (this.a.I ^ (-1));
        this.a.aS ^= this.a.bt;
        this.a.ck ^= this.a.aS;
        // Q is narrowed only after every Q-gated term above. From here Q is aS AND NOT Q, mixed
        // with M.
        this.a.Q = this.a.aS & (this.a.Q ^ (-1));
        this.a.Q ^= this.a.M;
        this.a.cv ^= this.a.aS;
        this.a.aR = this.a.A & this.a.aR;
        this.a.aR ^= this.a.i;
        this.a.bQ ^= this.a.aR;
        this.a.aR = this.a.j & (this.a.bl ^ (-1));
        this.a.i = this.a.aR & this.a.bi;
        this.a.i = this.a.bE & this.a.i;
        this.a.i ^= this.a.cr;
        this.a.i |= this.a.al;
        this.a.cr = this.a.j & this.a.aL;
        this.a.K ^= this.a.cr;
        this.a.K &= this.a.bi;
        this.a.cr = this.a.j & (this.a.bl ^ (-1));
        this.a.cr ^= this.a.ay;
        this.a.ag ^= this.a.cr;
        this.a.ag = this.a.bE & (this.a.ag ^ (-1));
        this.a.ag ^= this.a.bf;
        this.a.ag &= this.a.al;
        this.a.ag ^= this.a.bX;
        // E takes in ag. The run below builds the combinations of S and E (XOR, AND, both
        // differences, OR) and the complement bh, all of which later blocks read.
        this.a.E ^= this.a.ag;
        this.a.ag = this.a.S ^ this.a.E;
        this.a.bX = this.a.S & this.a.E;
        this.a.bf = this.a.S & (this.a.E ^ (-1));
        this.a.cr = this.a.E | this.a.bf;
        this.a.cr &= this.a.cx ^ (-1);
        this.a.ay = this.a.E & (this.a.S ^ (-1));
        // aS = E AND NOT (E AND NOT S) reduces to E & S. With S 1100 and E 1010, bX and aS are
        // both 1000.
        this.a.aS = this.a.E & (this.a.ay ^ (-1));
        this.a.M = this.a.aS & (this.a.cx ^ (-1));
        this.a.bt = this.a.cx | this.a.aS;
        this.a.s = this.a.S | this.a.E;
        this.a.bh = this.a.E ^ (-1);
        this.a.ar = this.a.bl | this.a.j;
        this.a.ar ^= this.a.C;
        this.a.C = this.a.bi | this.a.ar;
        this.a.C ^= this.a.aR;
        this.a.C &= this.a.bE;
        this.a.C ^= this.a.bD;
        this.a.i ^= this.a.C;
        // O takes in i, and i is then reused to hold the complement of the new O.
        this.a.O ^= this.a.i;
        this.a.i = this.a.O ^ (-1);
        this.a.K ^= this.a.ar;
        this.a.K &= this.a.bE;
        this.a.cc ^= this.a.ar;
        this.a.K ^= this.a.cc;
        this.a.K &= this.a.al ^ (-1);
        this.a.K ^= this.a.J;
        // m takes in K. With u it yields K = u AND NOT m, cc = m XOR u, ar = m AND NOT u, C = ar |
        // u and aR = u & m. With m 1100 and u 1010, these are 0010, 0110, 0100, 1110 and 1000.
        this.a.m ^= this.a.K;
        this.a.K = this.a.u & (this.a.m ^ (-1));
        this.a.J = this.a.K & (this.a.bs ^ (-1));
        this.a.cc = this.a.m ^ this.a.u;
        this.a.ar = this.a.m & (this.a.u ^ (-1));
        this.a.C = this.a.ar | this.a.u;
        this.a.bD = this.a.m ^ (-1);
        this.a.aR = this.a.u & this.a.m;
        this.a.aN ^= this.a.U;
        this.a.aQ ^= this.a.aN;
        this.a.aQ = this.a.ac & this.a.aQ;
        this.a.aQ ^= this.a.av;
        // aj takes in aQ. The terms that follow select from aW, N, bG, cp, cE, bV and bS with aj,
        // and many of them are gated by p, F or x.
        this.a.aj ^= this.a.aQ;
        this.a.aQ = this.a.aj & (this.a.aW ^ (-1));
        this.a.aQ ^= this.a.bG;
        this.a.av = this.a.aj & (this.a.N ^ (-1));
        this.a.av ^= this.a.b;
        this.a.av &= this.a.p ^ (-1);
        this.a.av ^= this.a.aD;
        this.a.aN = this.a.aj & (this.a.N ^ (-1));
        this.a.aN ^= this.a.N;
        this.a.aN |= this.a.F;
        this.a.U = this.a.aj & this.a.bG;
        this.a.U ^= this.a.N;
        this.a.aU = this.a.aj & this.a.cp;
        this.a.aU ^= this.a.bZ;
        this.a.bj ^= this.a.aU;
        this.a.aU = this.a.aj & (this.a.bG ^ (-1));
        this.a.aU ^= this.a.b;
        this.a.aq = this.a.aj & this.a.cp;
        this.a.aN ^= this.a.aq;
        this.a.aN &= this.a.x;
        this.a.aq = this.a.aj & (this.a.cE ^ (-1));
        this.a.aq = this.a.p | this.a.aq;
        this.a.aq ^= this.a.U;
        this.a.U = this.a.aj & (this.a.aW ^ (-1));
        this.a.U ^= this.a.bZ;
        this.a.n = this.a.aj & this.a.cp;
        this.a.n = this.a.aW ^ this.a.n;
        this.a.n |= this.a.F;
        this.a.bV = this.a.aj & (this.a.bV ^ (-1));
        this.a.bV ^= this.a.bA;
        // cd takes in bV. cd, aI, y and S are then combined into the terms that G later gates for
        // bH, bW, cd, aI, ah, q and bV.
        this.a.cd ^= this.a.bV;
        this.a.bV = this.a.cd & this.a.aI;
        this.a.bV &= this.a.y ^ (-1);
        this.a.bV ^= this.a.aI;
        this.a.g ^= this.a.bV;
        this.a.bA = this.a.aI & (this.a.cd ^ (-1));
        this.a.bA &= this.a.y ^ (-1);
        this.a.bA ^= this.a.aI;
        this.a.bH = this.a.cd & (this.a.aI ^ (-1));
        this.a.bm = this.a.bH & (this.a.y ^ (-1));
        this.a.bm ^= this.a.bH;
        this.a.by ^= this.a.bm;
        this.a.bm = this.a.y | this.a.bH;
        this.a.bm ^= this.a.aI;
        this.a.bH = this.a.y | this.a.bH;
        this.a.aB = this.a.cd | this.a.aI;
        this.a.aB ^= this.a.y;
        this.a.aB &= this.a.S;
        this.a.bc = this.a.cd & (this.a.y ^ (-1));
        this.a.bc ^= this.a.aI;
        this.a.bW = this.a.S | this.a.bc;
        this.a.bW ^= this.a.bV;
        this.a.bV = this.a.bc & (this.a.S ^ (-1));
        this.a.bV ^= this.a.aI;
        this.a.aB ^= this.a.bc;
        this.a.bc = this.a.cd ^ (-1);
        this.a.aC = this.a.cd ^ this.a.aI;
        this.a.cD ^= this.a.aC;
        this.a.ah = this.a.S | this.a.cD;
        this.a.ah ^= this.a.bH;
        this.a.cD &= this.a.S ^ (-1);
        this.a.bH = this.a.y | this.a.aC;
        this.a.bH ^= this.a.cd;
        this.a.q = this.a.S | this.a.bH;
        this.a.q ^= this.a.aI;
        this.a.bH = this.a.S | this.a.bH;
        this.a.bH ^= this.a.bm;
        this.a.bm = this.a.y | this.a.aC;
        this.a.bm ^= this.a.aI;
        // (bm AND NOT S) XOR bm equals bm & S, so aI keeps only the bits of bm where S is set.
        // With bm 1010 and S 1100, the result is 1000.
        this.a.aI = this.a.bm & (this.a.S ^ (-1));
        this.a.aI ^= this.a.bm;
        this.a.bm = this.a.aC ^ this.a.y;
        this.a.d ^= this.a.bm;
        this.a.bm = this.a.aC & (this.a.y ^ (-1));
        this.a.bm ^= this.a.cd;
        this.a.cD ^= this.a.bm;
        this.a.aC = this.a.aC & this.a.S;
        this.a.aC ^= this.a.ao;
        this.a.cd = this.a.cd & (this.a.S ^ (-1));
        this.a.cd ^= this.a.bA;
        this.a.bS = this.a.aj & (this.a.bS ^ (-1));
        this.a.bS ^= this.a.cq;
        // c takes in bS. The long run after it mixes c with y, bF, bT, bb, k, O and I, and its
        // results reach T, ae, bR and bE.
        this.a.c ^= this.a.bS;
        this.a.bS = this.a.bb & this.a.c;
        this.a.bS ^= this.a.af;
        this.a.cq = this.a.bF & this.a.c;
        this.a.aX = this.a.c | this.a.aX;
        this.a.aX ^= this.a.bo;
        this.a.bA = this.a.c & (this.a.y ^ (-1));
        this.a.ao = this.a.bA ^ this.a.bF;
        this.a.bm = this.a.bF & this.a.bA;
        this.a.bm ^= this.a.bA;
        this.a.bm &= this.a.bT;
        this.a.bA = this.a.bx & (this.a.c ^ (-1));
        this.a.bA ^= this.a.bJ;
        this.a.ax = this.a.c | this.a.at;
        this.a.ax = this.a.k & (this.a.ax ^ (-1));
        this.a.ct ^= this.a.c;
        this.a.ba ^= this.a.ct;
        this.a.ba = this.a.k & (this.a.ba ^ (-1));
        this.a.ba ^= this.a.bS;
        this.a.bS = this.a.c | this.a.bx;
        this.a.bS ^= this.a.bx;
        this.a.bR ^= this.a.bS;
        this.a.bR = this.a.k & this.a.bR;
        this.a.ct = this.a.c | this.a.y;
        this.a.cn = this.a.bF & (this.a.ct ^ (-1));
        this.a.cn ^= this.a.ct;
        this.a.cn = this.a.bT | this.a.cn;
        this.a.bm ^= this.a.ct;
        this.a.bq = this.a.bF & this.a.ct;
        this.a.aZ = this.a.bT | this.a.ct;
        this.a.z = this.a.bF & this.a.ct;
        this.a.z ^= this.a.y;
        this.a.cn ^= this.a.z;
        // cn is masked by NOT O, in the same way as cL and aZ. These O-masked terms meet G later,
        // when L, aL and ap are updated.
        this.a.cn = this.a.cn & (this.a.O ^ (-1));
        this.a.ct = this.a.ct & (this.a.y ^ (-1));
        this.a.z = this.a.bo & (this.a.c ^ (-1));
        this.a.z ^= this.a.af;
        this.a.bP = this.a.bb & (this.a.z ^ (-1));
        this.a.az = this.a.bb & this.a.z;
        this.a.bd = this.a.c ^ (-1);
        this.a.cG = this.a.c | this.a.bx;
        this.a.cG ^= this.a.at;
        this.a.cG = this.a.bb & this.a.cG;
        this.a.cG ^= this.a.aX;
        this.a.aX = this.a.c | this.a.bF;
        this.a.aX ^= this.a.bx;
        this.a.co = this.a.bb & (this.a.aX ^ (-1));
        this.a.ak = this.a.y & (this.a.c ^ (-1));
        this.a.cH = this.a.bF & this.a.ak;
        this.a.cH &= this.a.bT ^ (-1);
        this.a.cI = this.a.bT | this.a.ak;
        this.a.cI ^= this.a.ao;
        this.a.ao = this.a.bF & this.a.ak;
        this.a.ak &= this.a.bT;
        this.a.cJ = this.a.bJ & (this.a.c ^ (-1));
        this.a.cJ = this.a.k & (this.a.cJ ^ (-1));
        this.a.cK = this.a.c ^ this.a.y;
        this.a.cL = this.a.cK & (this.a.bT ^ (-1));
        this.a.cM = this.a.bF & (this.a.cK ^ (-1));
        this.a.cM ^= this.a.y;
        this.a.ak ^= this.a.cM;
        this.a.ak = this.a.O | this.a.ak;
        this.a.ak ^= this.a.bm;
        this.a.ao ^= this.a.cK;
        this.a.cL ^= this.a.ao;
        this.a.cL = this.a.cL & (this.a.O ^ (-1));
        this.a.ao = this.a.bx & (this.a.c ^ (-1));
        this.a.ao ^= this.a.af;
        this.a.ao = this.a.bb & this.a.ao;
        this.a.ao ^= this.a.z;
        this.a.ax ^= this.a.ao;
        this.a.ax = this.a.I | this.a.ax;
        this.a.af &= this.a.c ^ (-1);
        this.a.az ^= this.a.af;
        this.a.at = this.a.c | this.a.at;
        this.a.at ^= this.a.bF;
        this.a.ao = this.a.at | this.a.bb;
        this.a.ao ^= this.a.z;
        this.a.cJ ^= this.a.ao;
        this.a.ax ^= this.a.cJ;
        this.a.T ^= this.a.ax;
        this.a.bP ^= this.a.at;
        this.a.bx = this.a.bx & (this.a.c ^ (-1));
        this.a.bx ^= this.a.bF;
        this.a.co ^= this.a.bx;
        this.a.bx = this.a.bx & (this.a.bb ^ (-1));
        this.a.bx ^= this.a.aX;
        this.a.bR ^= this.a.bx;
        this.a.bR = this.a.I | this.a.bR;
        this.a.bx = this.a.c & this.a.y;
        this.a.aX = this.a.bT | this.a.bx;
        this.a.aX ^= this.a.t;
        this.a.aX = this.a.O | this.a.aX;
        this.a.bq ^= this.a.bx;
        this.a.t = this.a.bF & this.a.bx;
        this.a.at = this.a.O | this.a.t;
        this.a.aX ^= this.a.t;
        this.a.t = this.a.bF & (this.a.bx ^ (-1));
        this.a.t ^= this.a.c;
        this.a.t &= this.a.bT ^ (-1);
        this.a.t ^= this.a.bq;
        this.a.bq = this.a.bF & (this.a.bx ^ (-1));
        this.a.bq |= this.a.bT;
        this.a.bq ^= this.a.cK;
        this.a.at ^= this.a.bq;
        this.a.cq ^= this.a.bx;
        this.a.bq = this.a.bF & (this.a.bx ^ (-1));
        this.a.bq ^= this.a.y;
        this.a.cH ^= this.a.bq;
        this.a.cH &= this.a.O ^ (-1);
        this.a.cH ^= this.a.cI;
        this.a.bx = this.a.y & (this.a.bx ^ (-1));
        this.a.bx = this.a.bF & (this.a.bx ^ (-1));
        this.a.bx ^= this.a.ct;
        this.a.bx = this.a.bT & (this.a.bx ^ (-1));
        this.a.ct = this.a.bF & this.a.c;
        this.a.ct ^= this.a.c;
        this.a.ct = this.a.ct & (this.a.bT ^ (-1));
        this.a.ct ^= this.a.cq;
        this.a.cq = this.a.bF & (this.a.c ^ (-1));
        this.a.cq ^= this.a.bF;
        // y is overwritten only now, after every term in this block that needed its earlier value.
        // The new y is a temporary for the bR chain.
        this.a.y = this.a.cq & (this.a.bb ^ (-1));
        this.a.y ^= this.a.bS;
        this.a.y = this.a.k & (this.a.y ^ (-1));
        this.a.y ^= this.a.cG;
        this.a.bR ^= this.a.y;
        this.a.bR ^= this.a.N;
        this.a.cq = this.a.bb & this.a.cq;
        this.a.cq ^= this.a.bA;
        this.a.cq = this.a.k & this.a.cq;
        this.a.cq ^= this.a.co;
        this.a.cq = this.a.cq & (this.a.I ^ (-1));
        this.a.cq ^= this.a.ba;
        this.a.ae ^= this.a.cq;
        // XOR with -1 complements every bit of ae after its update. The same is done for ad, Z, h,
        // cf, cb, bz, aF, bH and aX.
        this.a.ae ^= -1;
        this.a.bo = this.a.bo & (this.a.c ^ (-1));
        this.a.bo ^= this.a.A;
        this.a.bY ^= this.a.bo;
        this.a.bY = this.a.k & (this.a.bY ^ (-1));
        this.a.bY ^= this.a.bP;
        this.a.bP = this.a.bF & this.a.c;
        this.a.bP ^= this.a.cK;
        this.a.bx ^= this.a.bP;
        this.a.cn ^= this.a.bx;
        this.a.aZ ^= this.a.bP;
        this.a.aZ = this.a.aZ & (this.a.O ^ (-1));
        this.a.aZ ^= this.a.ct;
        this.a.bT = this.a.bP & (this.a.bT ^ (-1));
        this.a.bT ^= this.a.cM;
        this.a.bT |= this.a.O;
        this.a.bT ^= this.a.t;
        // c is rewritten only after every c-based term above. Its new value is a temporary that
        // ends up in bE.
        this.a.c = this.a.bJ ^ this.a.c;
        this.a.c = this.a.bb & (this.a.c ^ (-1));
        this.a.c ^= this.a.af;
        this.a.c = this.a.k & this.a.c;
        this.a.c ^= this.a.az;
        this.a.c = this.a.I | this.a.c;
        this.a.c ^= this.a.bY;
        this.a.bE ^= this.a.c;
        this.a.bG = this.a.aj & (this.a.bG ^ (-1));
        this.a.aD = this.a.aj & (this.a.aD ^ (-1));
        this.a.aD ^= this.a.h;
        this.a.aD |= this.a.F;
        this.a.aD ^= this.a.aU;
        this.a.aD = this.a.x & (this.a.aD ^ (-1));
        this.a.aU = this.a.aj & (this.a.h ^ (-1));
        this.a.c = this.a.aU & (this.a.p ^ (-1));
        this.a.c ^= this.a.aj;
        this.a.n ^= this.a.c;
        this.a.n = this.a.x & (this.a.n ^ (-1));
        this.a.aU = this.a.p | this.a.aU;
        this.a.b = this.a.aj & this.a.b;
        this.a.b ^= this.a.N;
        this.a.b = this.a.b & this.a.p;
        this.a.N = this.a.aj & (this.a.bZ ^ (-1));
        this.a.N ^= this.a.h;
        this.a.N |= this.a.p;
        this.a.N ^= this.a.aQ;
        this.a.N |= this.a.F;
        this.a.N ^= this.a.aq;
        this.a.aD ^= this.a.N;
        // Y takes in aD, and aD then holds Y's complement. The Y-gated terms for r, bk, bL and cB
        // must read this Y before Y is reused as a temporary further down.
        this.a.Y ^= this.a.aD;
        this.a.aD = this.a.Y ^ (-1);
        this.a.bZ ^= this.a.aj;
        this.a.aU ^= this.a.bZ;
        this.a.bg = this.a.aj & (this.a.bg ^ (-1));
        this.a.bg ^= this.a.aA;
        // w takes in bg and then selects among the bC-based terms built earlier, producing the
        // values folded into ad, D, bi and Z.
        this.a.w ^= this.a.bg;
        this.a.cF = this.a.w & (this.a.cF ^ (-1));
        this.a.cF ^= this.a.bM;
        this.a.aM = this.a.w & (this.a.aM ^ (-1));
        this.a.aM ^= this.a.aO;
        this.a.aM &= this.a.E;
        this.a.W = this.a.w & this.a.W;
        this.a.W ^= this.a.bw;
        this.a.aM ^= this.a.W;
        this.a.ad ^= this.a.aM;
        this.a.ad = this.a.ad ^ (-1);
        this.a.bv = this.a.w & this.a.bv;
        this.a.bv ^= this.a.bp;
        this.a.aH = this.a.w & this.a.aH;
        this.a.aH ^= this.a.R;
        this.a.aH = this.a.E & (this.a.aH ^ (-1));
        this.a.aH ^= this.a.cF;
        this.a.D ^= this.a.aH;
        this.a.ch = this.a.w & (this.a.ch ^ (-1));
        this.a.ch ^= this.a.cy;
        this.a.aw = this.a.w & (this.a.aw ^ (-1));
        this.a.aw ^= this.a.ai;
        this.a.aw &= this.a.E;
        this.a.aw ^= this.a.ch;
        this.a.bi ^= this.a.aw;
        this.a.bI = this.a.w & this.a.bI;
        this.a.bI ^= this.a.bB;
        this.a.bI = this.a.E & (this.a.bI ^ (-1));
        this.a.bI ^= this.a.bv;
        this.a.Z ^= this.a.bI;
        this.a.Z ^= -1;
        this.a.aY = this.a.aj & this.a.aY;
        this.a.aY ^= this.a.B;
        // e takes in aY. e then selects among the A-derived terms, and Y, not yet reused, gates
        // the results for h, cf, V and v.
        this.a.e ^= this.a.aY;
        this.a.ca = this.a.e & (this.a.ca ^ (-1));
        this.a.ca ^= this.a.au;
        this.a.r = this.a.e & this.a.r;
        this.a.r ^= this.a.Q;
        this.a.r |= this.a.Y;
        this.a.bk = this.a.e & (this.a.bk ^ (-1));
        this.a.bk ^= this.a.bQ;
        this.a.bk &= this.a.Y ^ (-1);
        this.a.bO = this.a.e & (this.a.bO ^ (-1));
        this.a.bO ^= this.a.cv;
        this.a.r ^= this.a.bO;
        this.a.h ^= this.a.r;
        this.a.h ^= -1;
        this.a.aV = this.a.e & (this.a.aV ^ (-1));
        this.a.aV ^= this.a.H;
        this.a.bL = this.a.e & this.a.bL;
        this.a.bL ^= this.a.cj;
        this.a.bL |= this.a.Y;
        this.a.bL ^= this.a.ca;
        this.a.cf ^= this.a.bL;
        this.a.cf = this.a.cf ^ (-1);
        this.a.cz = this.a.e & (this.a.cz ^ (-1));
        this.a.cz ^= this.a.a;
        this.a.bk ^= this.a.cz;
        this.a.V ^= this.a.bk;
        this.a.cB = this.a.e & this.a.cB;
        this.a.cB ^= this.a.ck;
        this.a.cB |= this.a.Y;
        this.a.cB ^= this.a.aV;
        this.a.v ^= this.a.cB;
        this.a.cB = this.a.aj & (this.a.aW ^ (-1));
        this.a.cB ^= this.a.aW;
        this.a.cu ^= this.a.cB;
        this.a.cu &= this.a.F ^ (-1);
        this.a.cu ^= this.a.av;
        this.a.cu = this.a.x & (this.a.cu ^ (-1));
        this.a.b ^= this.a.cB;
        this.a.b |= this.a.F;
        this.a.b ^= this.a.bj;
        this.a.cu ^= this.a.b;
        // ac takes in cu. The run below combines ac with S, E, ay, bf, cx and ci, and X gates the
        // final terms that are folded into j, br and bz.
        this.a.ac ^= this.a.cu;
        this.a.cu = this.a.S ^ this.a.ac;
        this.a.b = this.a.ac | this.a.s;
        this.a.b ^= this.a.ag;
        this.a.b |= this.a.cx;
        this.a.bj = this.a.ac | this.a.E;
        this.a.bj ^= this.a.ag;
        this.a.M = this.a.bj ^ this.a.M;
        this.a.bj = this.a.ay & (this.a.ac ^ (-1));
        this.a.cr = this.a.bj ^ this.a.cr;
        this.a.cr |= this.a.ci;
        this.a.av = this.a.ac | this.a.ay;
        this.a.av = this.a.E ^ this.a.av;
        this.a.aW = this.a.ag & (this.a.ac ^ (-1));
        this.a.s = this.a.ac | this.a.s;
        this.a.s = this.a.S ^ this.a.s;
        this.a.aV = this.a.cx | this.a.s;
        this.a.cb ^= this.a.s;
        this.a.cb |= this.a.ci;
        this.a.Y = this.a.bX & (this.a.ac ^ (-1));
        this.a.Y &= this.a.cx ^ (-1);
        this.a.Y |= this.a.ci;
        this.a.ck = this.a.ac | this.a.E;
        this.a.ck = this.a.aS ^ this.a.ck;
        this.a.aS = this.a.ay & (this.a.ac ^ (-1));
        this.a.aS = this.a.ay ^ this.a.aS;
        this.a.aS = this.a.cx | this.a.aS;
        this.a.bk = this.a.E & (this.a.ac ^ (-1));
        this.a.aS = this.a.bk ^ this.a.aS;
        this.a.bk = this.a.ac | this.a.E;
        this.a.bk = this.a.E ^ this.a.bk;
        this.a.bk &= this.a.cx ^ (-1);
        this.a.bk ^= this.a.aW;
        this.a.aW = this.a.bf & (this.a.ac ^ (-1));
        this.a.aW = this.a.bf ^ this.a.aW;
        this.a.cz = this.a.cx | this.a.aW;
        this.a.cz ^= this.a.cu;
        this.a.cu = this.a.S & (this.a.ac ^ (-1));
        this.a.cu = this.a.E ^ this.a.cu;
        this.a.b ^= this.a.cu;
        this.a.Y = this.a.b ^ this.a.Y;
        this.a.cu = this.a.cx & this.a.cu;
        this.a.cu ^= this.a.bj;
        this.a.cb ^= this.a.cu;
        this.a.cb = this.a.cb & (this.a.X ^ (-1));
        // S is overwritten only after every use of its earlier value in this block. It serves as a
        // temporary and is then set to the complement of ac.
        this.a.S = this.a.ac | this.a.S;
        this.a.S ^= this.a.ay;
        this.a.aV = this.a.S ^ this.a.aV;
        this.a.S = this.a.ac | this.a.ay;
        this.a.S = this.a.S & (this.a.cx ^ (-1));
        this.a.S ^= this.a.s;
        this.a.S |= this.a.ci;
        this.a.S ^= this.a.bk;
        this.a.cb ^= this.a.S;
        this.a.cb ^= this.a.aj;
        this.a.cb = this.a.cb ^ (-1);
        this.a.S = this.a.ac ^ (-1);
        this.a.bk = this.a.ay & (this.a.ac ^ (-1));
        this.a.bk = this.a.bX ^ this.a.bk;
        this.a.bX = this.a.cx | this.a.bk;
        this.a.bX = this.a.aW ^ this.a.bX;
        this.a.bX &= this.a.ci ^ (-1);
        this.a.bX ^= this.a.M;
        this.a.bk = this.a.bk & (this.a.cx ^ (-1));
        this.a.bk = this.a.ck ^ this.a.bk;
        this.a.bk = this.a.bk & (this.a.ci ^ (-1));
        this.a.bk ^= this.a.cz;
        this.a.cz = this.a.bf & (this.a.ac ^ (-1));
        this.a.cz ^= this.a.ag;
        this.a.cg = this.a.cz ^ this.a.cg;
        this.a.cg |= this.a.ci;
        this.a.cg = this.a.aS ^ this.a.cg;
        this.a.cg |= this.a.X;
        this.a.cg = this.a.bX ^ this.a.cg;
        // j takes cg XOR j here, which is its last update in the round.
        this.a.j = this.a.cg ^ this.a.j;
        this.a.cx = this.a.cz & (this.a.cx ^ (-1));
        this.a.cx ^= this.a.av;
        this.a.cr = this.a.cx ^ this.a.cr;
        this.a.cr = this.a.cr & (this.a.X ^ (-1));
        this.a.cr ^= this.a.bk;
        this.a.br ^= this.a.cr;
        this.a.ay = this.a.ac | this.a.ay;
        this.a.ay ^= this.a.bf;
        this.a.bt = this.a.ay ^ this.a.bt;
        this.a.bt = this.a.bt & (this.a.ci ^ (-1));
        this.a.bt = this.a.aV ^ this.a.bt;
        this.a.bt |= this.a.X;
        this.a.bt = this.a.Y ^ this.a.bt;
        // bz gets its second update of the round from bt, and is then fully complemented.
        this.a.bz = this.a.bt ^ this.a.bz;
        this.a.bz ^= -1;
        this.a.cB = this.a.p | this.a.cB;
        this.a.cB = this.a.cB & (this.a.F ^ (-1));
        this.a.cB = this.a.aU ^ this.a.cB;
        this.a.n = this.a.cB ^ this.a.n;
        // G takes in n. G then selects between the pairs of terms prepared earlier, updating L,
        // aL, aF, P, ap, aG and aX.
        this.a.G = this.a.n ^ this.a.G;
        this.a.cL = this.a.G | this.a.cL;
        this.a.cL = this.a.bT ^ this.a.cL;
        this.a.L ^= this.a.cL;
        this.a.bH = this.a.G & (this.a.bH ^ (-1));
        this.a.bH = this.a.g ^ this.a.bH;
        this.a.bH = this.a.ci & (this.a.bH ^ (-1));
        this.a.bW = this.a.G & this.a.bW;
        this.a.bW ^= this.a.aB;
        this.a.bW &= this.a.ci ^ (-1);
        this.a.cd = this.a.G & this.a.cd;
        this.a.cd = this.a.ci | this.a.cd;
        this.a.aZ = this.a.aZ | this.a.G;
        this.a.aZ = this.a.cn ^ this.a.aZ;
        this.a.aL ^= this.a.aZ;
        this.a.aI = this.a.G & (this.a.aI ^ (-1));
        this.a.aI = this.a.d ^ this.a.aI;
        this.a.bW ^= this.a.aI;
        this.a.aF ^= this.a.bW;
        this.a.aF = this.a.aF ^ (-1);
        this.a.bH = this.a.aI ^ this.a.bH;
        this.a.bH = this.a.bH ^ this.a.F;
        this.a.bH = this.a.bH ^ (-1);
        this.a.ah = this.a.G & this.a.ah;
        this.a.ah = this.a.cD ^ this.a.ah;
        this.a.cd ^= this.a.ah;
        this.a.P ^= this.a.cd;
        this.a.ak = this.a.ak & (this.a.G ^ (-1));
        this.a.ak = this.a.cH ^ this.a.ak;
        this.a.ap ^= this.a.ak;
        this.a.q = this.a.G & (this.a.q ^ (-1));
        this.a.q = this.a.by ^ this.a.q;
        // ci becomes q AND NOT ci, then ci XOR bV. With q 1100 and ci 1010, the first step gives
        // 0100.
        this.a.ci = this.a.q & (this.a.ci ^ (-1));
        this.a.bV = this.a.G & (this.a.bV ^ (-1));
        this.a.bV = this.a.aC ^ this.a.bV;
        this.a.ci ^= this.a.bV;
        this.a.aG ^= this.a.ci;
        this.a.aX = this.a.aX & (this.a.G ^ (-1));
        this.a.aX = this.a.at ^ this.a.aX;
        this.a.aX ^= this.a.p;
        this.a.aX ^= -1;
        this.a.cp = this.a.aj & this.a.cp;
        this.a.cp = this.a.cE ^ this.a.cp;
        this.a.cE = this.a.cp & (this.a.p ^ (-1));
        this.a.cE = this.a.bG ^ this.a.cE;
        // F is overwritten with cE AND NOT F and then with cp XOR F. aN below reads this new F.
        this.a.F = this.a.cE & (this.a.F ^ (-1));
        this.a.cp = this.a.p | this.a.cp;
        this.a.cp = this.a.U ^ this.a.cp;
        this.a.F = this.a.cp ^ this.a.F;
        this.a.aN = this.a.F ^ this.a.aN;
        // bK takes in aN. The closing run pairs bK with u, m, aP, bs, be, cc and K, and e and bu
        // choose among the results for l and aT.
        this.a.bK = this.a.aN ^ this.a.bK;
        this.a.aN = this.a.be & (this.a.bK ^ (-1));
        this.a.aR = this.a.aR & (this.a.bK ^ (-1));
        this.a.aR = this.a.u ^ this.a.aR;
        this.a.aR = this.a.aR & this.a.bs;
        this.a.F = this.a.aP & this.a.bK;
        this.a.cp = this.a.F & (this.a.bs ^ (-1));
        this.a.cp = this.a.be & this.a.cp;
        this.a.cp = this.a.bC & (this.a.cp ^ (-1));
        this.a.U = this.a.C & (this.a.bK ^ (-1));
        this.a.U = this.a.u ^ this.a.U;
        this.a.p = this.a.bs | this.a.bK;
        this.a.cE = this.a.p & (this.a.be ^ (-1));
        this.a.p = this.a.p | this.a.be;
        this.a.bG = this.a.u & (this.a.bK ^ (-1));
        this.a.bG ^= this.a.ar;
        this.a.bG = this.a.bs & (this.a.bG ^ (-1));
        this.a.aj = this.a.m & (this.a.bK ^ (-1));
        this.a.aj = this.a.u ^ this.a.aj;
        this.a.aj = this.a.bs | this.a.aj;
        this.a.aj ^= this.a.cc;
        this.a.aj = this.a.e & (this.a.aj ^ (-1));
        this.a.at = this.a.bK | this.a.u;
        this.a.at ^= this.a.cc;
        this.a.ci = this.a.at & (this.a.bs ^ (-1));
        this.a.ci ^= this.a.U;
        this.a.aR = this.a.at ^ this.a.aR;
        this.a.aj ^= this.a.aR;
        this.a.aR = this.a.aP & (this.a.bK ^ (-1));
        this.a.at = this.a.aR & (this.a.bs ^ (-1));
        this.a.at ^= this.a.F;
        this.a.aN = this.a.at ^ this.a.aN;
        this.a.at = this.a.be & this.a.aR;
        this.a.U = this.a.aR & (this.a.bs ^ (-1));
        this.a.cC ^= this.a.U;
        this.a.cC = this.a.bC & this.a.cC;
        this.a.cC ^= this.a.cE;
        this.a.cC = this.a.cC & (this.a.am ^ (-1));
        this.a.aR ^= this.a.bs;
        this.a.aR ^= this.a.be;
        this.a.cE = this.a.bK | this.a.cc;
        this.a.cE = this.a.u ^ this.a.cE;
        this.a.U = this.a.bK | this.a.u;
        this.a.U ^= this.a.K;
        this.a.U = this.a.U & (this.a.bs ^ (-1));
        this.a.bV = this.a.bK | this.a.m;
        this.a.bV = this.a.u ^ this.a.bV;
        this.a.bV = this.a.bs & (this.a.bV ^ (-1));
        this.a.bV ^= this.a.cc;
        this.a.bV = this.a.e & this.a.bV;
        this.a.aC = this.a.bK & (this.a.bs ^ (-1));
        this.a.aC ^= this.a.F;
        this.a.K = this.a.K & (this.a.bK ^ (-1));
        this.a.K = this.a.bs | this.a.K;
        this.a.K ^= this.a.cE;
        this.a.bV ^= this.a.K;
        this.a.cc = this.a.bK | this.a.cc;
        this.a.cc ^= this.a.m;
        this.a.U ^= this.a.cc;
        this.a.U = this.a.e & this.a.U;
        this.a.U ^= this.a.ci;
        // ci takes U & bu, and then U takes bu | U, both from the same U. With U 0110 and bu 1010
        // these are 0010 and 1110, before each is XORed with aj.
        this.a.ci = this.a.U & this.a.bu;
        this.a.ci ^= this.a.aj;
        this.a.l ^= this.a.ci;
        this.a.U = this.a.bu | this.a.U;
        this.a.U ^= this.a.aj;
        this.a.aT ^= this.a.U;
        this.a.bG ^= this.a.cc;
        this.a.bG = this.a.e & (this.a.bG ^ (-1));
        // The round ends by leaving cc as bs | bK and U as the complement of bK in the state.
        this.a.cc = this.a.bs | this.a.bK;
        this.a.U = this.a.bK ^ (-1);
    }
}
