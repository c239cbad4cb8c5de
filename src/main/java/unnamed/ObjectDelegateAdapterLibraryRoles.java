// The roles of ObjectDelegateAdapter.java that belong to bundled libraries (and PlayerActivity's orientation
// lock, now OrientationHelper), kept verbatim out of the build (see README: files kept out of the build).
import android.media.AudioAttributes;
import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import j$.util.Objects;
import j$.util.Optional;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

        ChainBuilder,
        ValueListener,
        StreamRewinder,
        ReleaseCallback,
        ScrollRestoreListener,
        DigestKeyUpdater,
        ChildBoundsCallback,
        FlingTarget,
        BlockTransform,
        NodeVisitor {
  public static final ConfigFlag DEFAULT_CONFIG =
      new ConfigFlag(13, (byte) 0);
  /**
   * The itemId picks the delegate, and with it which methods are usable; every unlisted id builds
   * the default ConfigSet.
   */
  public ObjectDelegateAdapter(int itemId) {
    switch (itemId) {
      case 3:
        delegate = new AudioAttributes.Builder();
        break;
      case 5:
        delegate = new LinkedHashMap();
        break;
      case 16:
        delegate = new Throttle(500L, 0);
        break;
      case 24:
        delegate = ByteBuffer.allocate(4);
        break;
      case 26:
        delegate = new ArrayDeque();
        break;
      case 28:
        delegate = Collections.EMPTY_LIST;
        break;
      default:
        {
          int version = ConfigVersion.CURRENT;
          ConfigElement[] elements = {ConfigElements.BASE, DEFAULT_CONFIG};
          ConfigSet configSet = new ConfigSet(21, elements);
          Charset charset = TextEncoding.CHARSET;
          delegate = configSet;
        }
    }
  }

  /**
   * The delegate becomes a pooled, buffered wrapper around the given stream, marked at its current
   * position.
   */
  public ObjectDelegateAdapter(InputStream delegate, BytePool target) {
    PooledBufferedInputStream stream = new PooledBufferedInputStream(delegate, target);
    this.delegate = stream;
    // The mark covers 5242880 bytes (5 × 1024 × 1024), so resetAndReturn can rewind only if no
    // more than 5 MiB has been read since construction.
    stream.mark(5242880);
  }

  @Override
  public void onValue(int index) {
    ((ValueDispatcher) this.delegate).onValue(index);
  }

  @Override
  public void onDone() {
    ((ValueDispatcher) this.delegate).onDone();
  }

  /**
   * Valid only when the delegate is the AudioAttributes.Builder from itemId 3.
   */
  public AudioAttributesHolder buildAudioAttributes() {
    return new AudioAttributesHolder(((AudioAttributes.Builder) this.delegate).build());
  }

  /**
   * Returns this so usage can be chained before buildAudioAttributes.
   */
  public ObjectDelegateAdapter withUsage(int usage) {
    // Usage 16 is passed on as 12.
    if (usage == 16) {
      usage = 12;
    }
    ((AudioAttributes.Builder) this.delegate).setUsage(usage);
    return this;
  }

  public boolean isLandscape() {
    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
    return ((PlayerActivity) this.delegate).getResources().getConfiguration().orientation == 2;
  }

  @Override
  public ChainResult build() {
    return (ChainResultImpl) this.delegate;
  }

  @Override
  public ChainBuilder withListener(NamedNode listener) {
    return this;
  }

  @Override
  public ChainBuilder self() {
    return this;
  }

  @Override
  public ChainBuilder withOption(kk0 option) {
    return this;
  }

  @Override
  public ChainBuilder withIndex(int index) {
    return this;
  }

  @Override
  public View getChildView(int index) {
    return ((ListLayout) this.delegate).childAt(index);
  }

  @Override
  public int getCount() {
    return ((ListLayout) this.delegate).paddingTop();
  }

  @Override
  public int getTopOffset(View root) {
    // The top margin is subtracted so the bound includes it: a decorated top of 100 with an 8 px
    // margin gives 92.
    ViewGroup.MarginLayoutParams layoutParams = (ListLayoutParams) root.getLayoutParams();
    return ListLayout.decoratedTop(root) - layoutParams.topMargin;
  }

  @Override
  public int getBottomOffset(View root) {
    // The bottom margin is added: a decorated bottom of 200 with an 8 px margin gives 208.
    ViewGroup.MarginLayoutParams layoutParams = (ListLayoutParams) root.getLayoutParams();
    return ListLayout.decoratedBottom(root) + layoutParams.bottomMargin;
  }

  @Override
  public int getHeightOffset() {
    ListLayout layout = (ListLayout) this.delegate;
    // Bottom padding is excluded, so a height of 800 with 16 px padding gives 784.
    return layout.height - layout.paddingBottom();
  }

  public void refresh() {
    ((RefreshableScreen) this.delegate).list.reload();
  }

  @Override
  public ChainBuilder withFlag(b82 flag) {
    return this;
  }

  // Mixes the cipher state words in place; the byte arrays are not read.
  @Override
  public void processBlock(byte[] in, byte[] out) {
    // Many state fields are both read and overwritten in this pass, so the result depends on the
    // exact order of these steps.
    CipherState state = (CipherState) this.delegate;
    int alpha = state.alpha;
    int p = state.p;
    int t1 = ~p & alpha ^ state.p1;
    int x = state.x;
    int v0 = state.v0;
    int t2 = (x | p) ^ v0;
    int t3 = p ^ alpha;
    int t4 = t3 ^ x;
    int t5 = ~x;
    int t6 = p & alpha;
    int t7 = x | t6;
    int t8 = v0 ^ t7;
    int t9 = ~t6 & alpha;
    int t10 = (x | t9) ^ v0;
    int t11 = t6 & t5;
    int t12 = p ^ t11;
    int t13 = alpha ^ t11;
    int a0 = state.a0;
    int e = state.e;
    int t14 = ~e;
    int t15 = state.r0 ^ a0 & t14;
    int t16 = e | state.Q;
    int t17 = state.s0 ^ t16;
    int u = state.u;
    int t18 = t15 ^ ~t17 & u ^ state.beta;
    int t19 = state.gamma;
    int t20 = state.delta;
    int t21 = t20 ^ t19 & e ^ state.Z0 ^ com.dorbelix.leone.R ^ state.d0 ^ state.epsilon;
    state.epsilon = t21;
    int t22 = state.zeta;
    int t23 = ~t21;
    int t24 = t22 & t23;
    int t25 = t21 | t22;
    int d = state.d;
    int t26 = ~(t22 ^ t25) & d;
    int t27 = state.eta;
    int t28 = t21 | state.y0;
    int t29 = state.J0 & t14;
    int t30 = state.v1 ^ t29 ^ state.Y0 ^ state.B;
    int t31 = ~t27;
    int l = state.l;
    int t32 = t30 & l;
    state.Y0 = t32;
    int t33 = state.n1 ^ t32;
    int t34 = state.theta;
    int t35 = state.n1 = t30 ^ (t33 | t34);
    int t36 = t32 ^ d & t32 ^ state.u0;
    int t37 = ~t32 & l;
    state.J0 = t37;
    int t38 = ~t37 & d;
    int t39 = ~t38 & t34;
    int t40 = state.a0 = t37 ^ d;
    int t41 = ~t30;
    int t42 = d & (l & t41);
    state.s0 = t42;
    int t43 = t30 ^ state.L0;
    int t = state.t;
    int t44 = t | t43 ^ (t21 | (t43 | t34));
    int t45 = state.L0 = d & t30;
    int t46 = ~t34;
    int t47 = state.A = t45 & t46;
    int t48 = state.u1 ^ t30 & ~l;
    state.u1 = t48;
    int t49 = state.e1 = t30 | l;
    int t50 = state.u0 = t49 ^ state.K ^ t39 ^ (t21 | t36);
    int t51 = t34 & t41;
    int t52 = t30 ^ l;
    state.K = t52;
    int t53 = d & t52;
    int t54 = state.x0 = (state.Z = t50 ^ (t47 ^ (t45 ^ ~(t37 ^ t53) & t34) & t23 | t)) ^ state.x0;
    int t55 = state.j1 = state.j1 ^ t52 ^ t34;
    int t56 = state.y0 = t40 ^ (t52 ^ t38) & t46 ^ t28;
    int t57 = state.r0 = t40 ^ t34 & t52 ^ (t49 ^ ~t42 & t34) & t23;
    int t58 = state.v1 = t48 ^ (t32 ^ t53 | t34);
    int t59 = state.iota ^ (t56 ^ (t58 ^ (t21 | t34 & t48)) & ~t);
    state.iota = t59;
    int t60 = state.S = (state.Q0 = t55 ^ (t42 ^ (t49 ^ ~t52 & d | t34)) & t23) ^ t44;
    state.kappa ^= t60;
    int t61 = (t35 ^ (t21 | (state.k1 = t52 ^ state.k1) ^ t51) | t) ^ t57 ^ state.g;
    state.g = t61;
    int t62 = state.lambda;
    int t63 = t62 | t61;
    int t64 = state.W0 | state.D;
    int t65 = state.mu ^ t64;
    int s = state.s;
    int t66 = t6 ^ t11;
    int t67 = t3 & t5;
    int t68 = t65 ^ s;
    int t69 = state.O & t68;
    int t70 = state.P0 ^ t69;
    int t71 = ~state.q1;
    int t72 = state.O0 ^ t68 & t71;
    int e0 = state.e0;
    int t73 = ~state.X0;
    int t74 = state.t1 ^ t68 & t73;
    int t75 = ~state.l0;
    int t76 = t70 ^ (e0 | state.G0 ^ t68 & t75) ^ state.h;
    int t77 = t76 | v0;
    int t78 = ~e0;
    int t79 = t18 & ~(state.x1 ^ t77);
    int m1 = state.m1;
    int t80 = t66 ^ ~m1 & t76;
    int t81 = state.F;
    int t82 = t18 & (t67 ^ (t7 | t76));
    int t83 = ~(t80 ^ t80 & t18) & t81;
    int t84 = ~t76;
    int t85 = t18 & ~(state.h0 ^ t8 & t84);
    int t86 = (x ^ state.y1 & t84 ^ t79) & t81;
    int t87 = m1 ^ t76 & ~t2;
    int t88 = t4 ^ t76 ^ t18 & ~(t6 ^ t66 & t84) ^ t86 ^ t20;
    state.delta = t88;
    int b1 = state.b1;
    int t89 = b1 | t88;
    int t90 = ~t88;
    int t91 = b1 & t90;
    int t92 = b1 ^ t89;
    int t93 = t1 ^ t77;
    int t94 = m1 ^ (t76 | t10);
    int t95 = state.nu;
    int t96 = t95 & t84;
    int t97 = t12 ^ m1 & t84;
    int t98 = state.xi;
    int t99 = t76 | t98;
    int t100 = t95 & t99;
    int t101 = t98 & t84;
    int t102 = t101 ^ t100 ^ state.t0;
    int c0 = state.c0;
    int t103 = t98 ^ t95 & t101;
    int t104 = t76 & t98;
    int t105 = alpha & ~(t99 & ~t98 ^ t100);
    int t106 = state.M0 ^ alpha & ~(t95 & t104);
    int t107 = state.N0;
    int t108 = t106 ^ c0 & t102;
    int t109 = t82 ^ t94;
    int t110 = t108 | t107;
    int t111 = t107 & t108;
    int t112 = ~t104;
    int t113 = t95 & t112;
    int t114 = c0 & ~(t76 ^ t113 ^ state.o0);
    int t115 = alpha & (t104 ^ t96);
    int t116 = c0 & ~(t103 ^ t115);
    int t117 = t98 & t112;
    int t118 = t76 ^ t95 & ~t117;
    int t119 = t118 ^ t105 ^ t114;
    int t120 = c0 & ~(t117 ^ t96 ^ t115) ^ (t103 ^ alpha & ~(t104 ^ t95 & t76));
    int t121 = t120 ^ (t119 | t107) ^ t68;
    state.p1 = t121;
    int t122 = t120 ^ t107 & t119 ^ e;
    state.e = t122;
    int t123 = ~t89;
    int t124 = ~t122;
    int t125 = t92 & t124;
    int w = state.w;
    int t126 = t118 ^ alpha & ~t113 ^ t116;
    int t127 = t126 ^ t111 ^ w;
    state.w = t127;
    int t128 = t126 ^ t110 ^ state.G;
    state.G = t128;
    int t129 = ~t59;
    state.t1 = t59 ^ t128 & t129;
    state.O0 = t128 & t59;
    int t130 = t97 ^ t18 & ~(t13 ^ (t76 | t3)) ^ t83 ^ state.omicron;
    state.omicron = t130;
    int t131 = ~(t18 & ~(t67 ^ (t76 | state.q0)) ^ t9) & t81 ^ t109 ^ state.pi;
    state.pi = t131;
    int t132 = state.rho;
    state.E0 = ~(state.q0 = t131 & t132) & t132;
    int t133 = ~t132;
    int t134 = state.w0 = t131 & t133;
    int t135 = ~t61;
    state.V = t134 & t135;
    int t136 = ~t131;
    state.g0 = t61 & (state.O = t132 & t136);
    state.m1 = t131 ^ t132;
    state.t0 = (state.V0 = t132 | t131) & t133;
    int t137 = t87 ^ t85 ^ (t93 ^ (state.F0 ^ (t76 | t6)) & t18) & t81 ^ state.sigma;
    state.sigma = t137;
    int t138 = t68 & ~state.z0;
    int t139 = e0 | state.san ^ t138;
    int t140 = t68 & state.D0;
    int t141 = state.C0 ^ t140 ^ t72 & t78 ^ state.tau;
    int j = state.j;
    int t142 = t141 ^ j;
    int b = state.b;
    int t143 = state.r1 ^ t142 & b ^ state.P;
    int t144 = ~t81 & t141;
    int t145 = ~j;
    int t146 = (t144 ^ t144 & t145) & b;
    int t147 = b & (t144 ^ j);
    int t148 = t141 ^ t81;
    int t149 = t148 ^ state.c1;
    int t150 = state.M;
    int t151 = t141 & t145;
    int t152 = t151 ^ t150;
    int t153 = state.upsilon;
    int t154 = t144 | j;
    int t155 = t153 | (t81 | t144) & t145 ^ (t148 ^ t151) & b;
    int t156 = t141 | t81;
    int t157 = ~t153;
    int t158 = state.X ^ (b & ~t156 ^ t142);
    int t159 = j | t156;
    int t160 = t81 & ~t141;
    int t161 = t148 ^ b & ((t81 & ~t160 | j) ^ t160) ^ state.A1;
    int t162 = t158 ^ t18 & ~(t146 ^ (state.U ^ t160) & t157) ^ state.c;
    state.c = t162;
    int t163 = ~t137 & t162;
    int t164 = t59 | t162;
    int t165 = t162 & t137;
    int t166 = t165 & t59;
    int t167 = ~t163;
    int t168 = ~t162;
    int t169 = t137 ^ t162;
    int t170 = t59 | t169;
    int t171 = state.u = t161 ^ t18 & (state.i1 ^ ((t160 | j) ^ t147)) ^ u;
    int t172 = t141 & t81;
    int t173 = t143 ^ (state.U0 ^ (b | t172 ^ t154) ^ state.m0) & t18 ^ state.phi;
    state.phi = t173;
    int t174 = t173 | t62;
    int t175 = t61 & ~t174;
    int t176 = t173 | t61;
    int t177 = ~t173;
    int t178 = t62 & t177;
    int t179 = t178 & t135;
    int t180 = t172 & t145;
    state.M = (state.y ^= t141 ^ t159 ^ b & ~t180 ^ t155 ^ t18 & ~(t149 ^ t180 & b ^ t152 & t157)) & t129;
    int t181 = t68 & ~state.H0 ^ state.n0 ^ t139 ^ state.chi;
    int t182 = ~t181;
    int t183 = t34 & t182;
    int a1 = state.a1;
    int t184 = a1 ^ t183;
    int t185 = state.psi;
    int t186 = ~t185;
    int t187 = t181 | state.C1;
    int j0 = state.j0;
    int t188 = j0 ^ t187 ^ t185;
    int k0 = state.k0;
    int t189 = state.I0;
    int t190 = t189 ^ k0 & t182;
    int t191 = t181 | j0;
    int t192 = t34 ^ t191 ^ state.A0;
    int f = state.f;
    int t193 = t181 | f;
    int t194 = t185 | j0 ^ t193;
    int t195 = t185 | t183;
    int t196 = a1 & t182;
    int t197 = a1 ^ t196;
    int t198 = t30 | t197 ^ state.S0;
    int t199 = t30 | t197 ^ t184 & t186;
    int t200 = state.omega;
    int t201 = t200 & ~(t181 ^ (t197 ^ (k0 ^ f & t182) & t185) & t41);
    int t202 = t197 ^ state.B1;
    int t203 = t189 & t182;
    int t204 = state.T;
    int t205 = t137 & t168;
    int t206 = t205 | t162;
    int t207 = t137 | t162;
    int t208 = t162 & t167;
    int t209 = t121 & t123;
    int t210 = (k0 ^ t196 ^ t204) & t41;
    int t211 = state.R0;
    int t212 = j0 ^ t203;
    int t213 = state.m = t190 ^ t185 & ~t212 ^ (t30 | f ^ (f ^ t203) & t185)
        ^ t200 & ~((t185 | t181) ^ (t30 | t193 ^ t185 & ~(t189 ^ t181))) ^ state.m;
    int t214 = state.i = t212 ^ t195 ^ t199 ^ t201 ^ state.i;
    int t215 = t211 ^ (t181 | state.D1);
    int t216 = t191 ^ (t34 ^ t211 & t182) & t185 ^ t198 ^ t200 & ~(t202 ^ (t215 ^ t194) & t41)
        ^ state.digamma;
    state.digamma = t216;
    int t217 = t88 | t216;
    int t218 = t217 ^ t89;
    int t219 = t121 | (b1 | t217);
    int t220 = t162 ^ t216 & t206;
    int t221 = b1 | t216;
    int t222 = t88 ^ t216;
    int t223 = t121 | t222;
    int t224 = t162 & ~(t218 ^ t209);
    int t225 = ~b1;
    int t226 = t222 & t225;
    int t227 = t88 ^ t226;
    int t228 = t222 ^ b1;
    int t229 = t59 | t216 & t162;
    int t230 = t88 & ~t216;
    int t231 = ~t121;
    int t232 = t230 | t216;
    int t233 = t232 ^ b1;
    int t234 = t162 & (t218 ^ t230 & t231);
    int t235 = t216 & t88;
    int t236 = t162 & ~(t230 ^ t219);
    int t237 = t235 ^ t235 & t225;
    int t238 = t162 & ~(t227 ^ t235 & t231);
    int t239 = t121 | t235;
    int t240 = t169 ^ t216;
    int t241 = t162 & ~(t237 ^ t223);
    int t242 = t216 & t165;
    int t243 = t242 ^ t170;
    int t244 = t165 ^ ~t205 & t216;
    int t245 = t216 ^ t89;
    int t246 = ~t245 & t121;
    int t247 = ~t207;
    int t248 = t216 & t90;
    int t249 = ~t169 & t216 ^ t169;
    int t250 = ~t248 & t216;
    int t251 = b1 | t250;
    int t252 = t248 ^ t248 & t225;
    int t253 = t162 & ~t252;
    int t254 = b1 | t248;
    int t255 = ~(t248 ^ t254) & t121;
    int t256 = t162 & (t250 ^ t216 & t225 ^ (t121 | t248));
    int t257 = t250 ^ t226 ^ (t121 | t232 ^ t254) ^ t162;
    int t258 = t59 | t208 ^ t216 & t167;
    int t259 = t163 ^ t258;
    int t260 = t216 & t168;
    int t261 = t59 | t205 ^ t260;
    int t262 = t59 | t169 ^ ~t208 & t216;
    int t263 = t162 ^ t260;
    int t264 = t263 & t129;
    int t265 = t59 | t263;
    int t266 = t162 ^ t216 & t163;
    int t267 = t59 | t266;
    int t268 = t59 | t260;
    int t269 = t59 & (t137 ^ t242);
    int f0 = state.f0;
    int t270 = t26 & t31;
    int t271 = t188 ^ t210 ^ (t192 ^ (t30 | t215 ^ f0)) & t200 ^ state.o;
    state.o = t271;
    int t272 = ~t62;
    int t273 = ~t271 & t62;
    int t274 = t273 & t177;
    int t275 = t271 & t272;
    int t276 = (t275 ^ t274) & t135;
    int t277 = t271 ^ t62;
    int t278 = t277 & t177;
    int t279 = t271 & t62;
    state.C1 = t279;
    int t280 = (t273 ^ t274) & t135;
    int t281 = ~t279 & t62;
    int t282 = t281 ^ t176;
    int t283 = t275 ^ (t173 | t281) ^ t61;
    int t284 = t281 ^ t174;
    int t285 = t284 & t135;
    int t286 = t279 ^ t178;
    int t287 = t286 ^ t179;
    int t288 = t279 & t177 & t135;
    int t289 = t173 | t279;
    int t290 = t62 | t271;
    int t291 = t290 & t177;
    int t292 = t173 | t290;
    int t293 = t290 ^ t292 ^ t61;
    int t294 = t275 ^ t292 ^ t63;
    int t295 = (t279 ^ t291) & t135;
    int t296 = t290 & t272;
    state.f0 = t296;
    int t297 = t296 ^ t278;
    int t298 = t297 ^ t179;
    int t299 = t61 & ~t297;
    int t300 = state.D0 = t279 ^ (t173 | t296);
    int t301 = t61 | t296 ^ t291;
    int t302 = state.W & t68;
    int t303 = t74 ^ (state.N ^ t302 | e0) ^ state.koppa;
    state.koppa = t303;
    int t304 = t22 & t303;
    int t305 = state.H;
    int t306 = t305 | ~(t304 ^ t25) & d ^ t270;
    int t307 = t304 ^ t304 & t23;
    int t308 = d & t307;
    int t309 = t303 ^ t22;
    int t310 = t21 | t309;
    int t311 = ~t307 & d;
    int t312 = t309 ^ t24;
    int t313 = t309 ^ t309 & t23;
    state.W = t305 | (t27 | t312 ^ ~(t309 ^ t310) & d) ^ (t313 ^ (t21 | ~t304 & t22) & d);
    int t314 = d & t312;
    int t315 = ~d;
    int t316 = ~t22;
    int t317 = t303 & t316 ^ t21;
    int t318 = t21 | t303;
    int t319 = t303 | t22;
    state.v0 = t317 ^ d & t319 ^ (t303 ^ t310 ^ d & ~t318) & t31;
    int t320 = t312 & t315;
    int t321 = t284 ^ t276;
    int t322 = t300 ^ t285;
    int t323 = t286 ^ t301;
    int t324 = state.J | t303;
    int t325 = state.p0 ^ t324 ^ state.E;
    state.E = t325;
    int t326 = t305 & (t313 ^ t308 ^ (t27 | t319 & t316 ^ t314));
    state.J = t214 | t325;
    state.T = (state.A0 = ~t130 & t325) | t130;
    state.D1 = t130 | t325;
    int t327 = state.theta = (t280 ^ t325 & t282 | t127) ^ (t283 ^ t325 & (t281 ^ t288)) ^ t34;
    int t328 = t284 ^ t299 ^ ~(t277 ^ t292 ^ t295) & t325 ^ (t296 ^ t276 ^ ~t289 & t325 | t127) ^ t22;
    state.H0 = t328;
    state.D = t325 & t130;
    int t329 = ~(state.S0 = ~t325 & t130);
    state.P = t214 & t329;
    state.k0 = t329 & t130;
    int t330 = (t293 ^ t325 & t294 | t127) ^ (t322 ^ ~t175 & t325) ^ t153;
    state.upsilon = t330;
    int t331 = ~t127 & (t323 ^ t325 & t287) ^ (t321 ^ t325 & ~t298) ^ t98;
    state.xi = t331;
    state.A1 = t130 ^ t325;
    int t332 = state.stigma = (state.T0 | t303) ^ state.Y ^ state.stigma;
    int t333 = t303 & t23;
    int t334 = t22 ^ t333 ^ t311;
    int t335 = t303 ^ t318;
    state.Y = t27 | t310 ^ d & ~t335;
    int t336 = t222 ^ t255;
    int t337 = t245 ^ (t222 ^ t251) & t231;
    int t338 = t205 ^ t216 & t247;
    int t339 = t227 ^ t246;
    int t340 = t228 ^ t239;
    int t341 = t221 ^ t237 & t231;
    int t342 = t233 ^ t230 & t225 & t231;
    int t343 = t317 ^ t320;
    int t344 = t240 ^ t269;
    int t345 = t249 ^ t268;
    int t346 = t240 ^ t267;
    int t347 = t266 ^ t265;
    int t348 = t216 ^ t264;
    int t349 = t216 & t205 ^ t262;
    int t350 = t244 ^ t261;
    int t351 = t338 ^ t258;
    int t352 = t252 ^ t256;
    int t353 = t336 ^ t253;
    int t354 = t337 ^ t224;
    int t355 = t339 ^ t241;
    int t356 = t340 ^ t236;
    int t357 = t341 ^ t238;
    int t358 = t342 ^ t234;
    int t359 = state.d1 | t303;
    int t360 = state.s1 ^ t359 ^ state.sampi;
    state.sampi = t360;
    int t361 = t128 & (t259 ^ t360 & (t220 ^ t229));
    int t362 = ~t128;
    int t363 = t350 ^ t360 & t347 ^ (t128 | t166 ^ t360 & t266) ^ l;
    state.l = t363;
    int t364 = t346 ^ ~t348 & t360;
    int t365 = (t349 ^ t360 & t243 | t128) ^ t364 ^ t200;
    state.omega = t365;
    int t366 = ~t365;
    int t367 = t331 & t366;
    state.x1 = t331 ^ t367;
    state.i1 = t365 | t331;
    state.U = t331 ^ t365;
    state.B1 = t367;
    int t368 = t364 ^ t361 ^ b;
    state.b = t368;
    int t369 = t344 ^ t360 & t164 ^ (t351 ^ t360 & t345) & t362 ^ c0;
    state.c0 = t369;
    int t370 = t331 | t369;
    int t371 = ~t369;
    int t372 = t331 & t371;
    int t373 = state.I & ~t303;
    int t374 = state.l1 ^ t373 ^ state.C;
    state.C = t374;
    int t375 = t213 & t374;
    int t376 = t122 ^ t374;
    int t377 = t213 & t376;
    int t378 = ~t374;
    int t379 = t122 & t378;
    int t380 = t122 | t374;
    int t381 = t374 & t124;
    int t382 = ~t381;
    int t383 = t171 & t382;
    int t384 = t343 ^ (t27 | t333 & t315) ^ t306 ^ state.k;
    state.k = t384;
    int t385 = state.tau = t353 ^ ~t352 & t384 ^ t141;
    state.g1 = t385 & ~t330;
    state.Z0 = t385 & t330;
    state.y1 = (state.h0 = t354 ^ ~t358 & t384 ^ t303) & t328;
    int t386 = ~t355 & t384 ^ t257 ^ t76;
    state.h = t386;
    int t387 = t331 | t386;
    int t388 = t356 ^ t384 & t357 ^ t181;
    state.chi = t388;
    int t389 = t374 & t382;
    int t390 = t374 | t379;
    int t391 = ~t331;
    state.l0 = t388 & t366;
    state.z1 = t365 | t388;
    int t392 = (state.I0 = t334 ^ (t27 | t335 ^ d & t333)) ^ t326 ^ t19;
    state.gamma = t392;
    int t393 = t213 & (~t380 & t392);
    int t394 = t213 | t392 & t378;
    int t395 = t380 ^ t392;
    int t396 = t213 & (t374 ^ t392 & t122);
    int t397 = t382 & t392;
    int t398 = t379 ^ t397;
    int t399 = t213 & t398;
    int t400 = t390 & t392;
    int t401 = t171 & (t122 ^ t400 ^ t375);
    int t402 = t88 | (b1 | t392);
    int t403 = t392 & t124;
    int t404 = t376 ^ t403;
    int t405 = t213 & t404;
    int t406 = t374 ^ ~t389 & t392;
    int t407 = t392 & b1;
    state.m0 = t407;
    int t408 = t92 ^ t407 & t124;
    int t409 = ~t213;
    int t410 = t407 & t90;
    int t411 = t398 ^ (t381 ^ t397) & t409 ^ t383;
    int t412 = state.p0 = b1 ^ t392;
    int t413 = t412 ^ t402;
    int t414 = t54 | t122 & t413;
    int t415 = t88 | t412;
    int t416 = t332 & (t392 ^ t402 ^ (t415 | t122) ^ (t54 | t407 ^ (t407 ^ t88 | t122)));
    int t417 = t415 & t124;
    int t418 = t122 & ~t413;
    int t419 = t392 & t225;
    int t420 = ~t54;
    state.o0 = (t419 ^ t125) & t420;
    int t421 = state.s1 = t419 ^ t88;
    int t422 = t122 & ~(t407 ^ (t88 | ~t419 & t392));
    int t423 = t374 ^ t403;
    int t424 = ~t376 & t392 ^ t376;
    int t425 = t213 & ~t424;
    int t426 = state.beta = t423 ^ (t213 | ~t379 & t392 ^ t376)
        ^ t171 & (t406 ^ t213 & ~t423) ^ (t131 | t389 ^ t399 ^ t171 & ~(t424 ^ t377)) ^ t18;
    int t427 = t395 ^ t213 & ~(t381 ^ t392 & t381) ^ t401;
    int t428 = t393 ^ t395;
    int t429 = t386 & t391;
    state.c1 = t426 & (t368 | t385);
    int t430 = t389 ^ t403;
    int t431 = t213 & ~t430;
    int t432 = t376 ^ t392 & t374;
    int t433 = t432 ^ t394 ^ t171 & ~(t423 ^ t404 & t409) ^ (t131 | t396 ^ t171 & (t122 ^ t213 & t432)) ^ t95;
    state.nu = t433;
    int t434 = ~t433 & t386;
    int t435 = ~t434 & t386;
    state.z0 = t433 ^ (t434 ^ t387) & t371;
    int t436 = t331 | t434;
    int t437 = ~t386 & t433;
    int t438 = t331 | t437;
    int t439 = t386 | t437;
    state.d0 = t433 ^ t439 & t391 ^ (t369 | t439 ^ t438);
    state.C0 = t434 ^ t437 & t391 ^ t372;
    int t440 = (t386 | t433) ^ t429;
    state.F0 = t369 & ~t440 ^ t433;
    com.dorbelix.leone.R = t440 ^ (t369 | t386 ^ t436);
    int t441 = t433 ^ t331 | t369;
    state.l1 = t434 & t391 ^ t441;
    state.n0 = t441 ^ (t435 ^ t438);
    state.M0 = t433 ^ t386 ^ t436 ^ t370;
    int t442 = (t171 & (t400 ^ t425) ^ t428) & t136 ^ t411 ^ t30;
    state.B = t442;
    state.X = state.Q = ~t363 & t442;
    int t443 = t442 & t363;
    state.X0 = t443;
    state.q1 = t443;
    state.san = t442 & t327;
    state.T0 = t327 & (t442 ^ t363);
    state.U0 = t443;
    state.r = (t171 & ~(t379 ^ t400 ^ t405) ^ (t430 ^ t431)) & t136 ^ t427 ^ state.r;
    int t444 = b1 & ~t392;
    state.G0 = t444;
    int t445 = (t392 | t444) & t90;
    int t446 = b1 ^ t445;
    state.f1 = t446;
    int t447 = t446 ^ t417 ^ t414 ^ t416 ^ t21;
    state.a1 = t447;
    int t448 = state.d1 = t328 | t447;
    int t449 = state.e0 = ~t328 & t447;
    state.E1 = t448;
    state.r1 = t449;
    state.N = t446 ^ t418;
    state.I = t332 & ~(t410 ^ t445 & t124);
    int t450 = t88 | t444;
    int t451 = b1 ^ t450;
    state.h1 = (t54 | t88 ^ (t444 ^ t91 | t122)) ^ (t412 ^ t451 & t124);
    int t452 = t332 & ~(t92 ^ t122 & (t444 ^ t444 & t90) ^ t408 & t420)
        ^ (t412 ^ t422 ^ (t421 ^ t122 & t451) & t420) ^ j;
    state.j = t452;
    int t453 = state.P0 = ~t368 & t452;
    state.j0 = t368 ^ t452;
    state.R0 = t453;
    state.s = state.K0 = t452 & t368;
    state.L = t412 ^ t450;
  }

  @Override
  public void updateDigest(byte[] paramBytes, Object paramT, MessageDigest paramMessageDigest) {
    Integer value = (Integer) paramT;
    // A null value leaves the digest untouched, not even with paramBytes, so a null and an absent
    // value yield the same key.
    if (value == null) {
      return;
    }
    paramMessageDigest.update(paramBytes);
    // The 4-byte buffer from itemId 24 is shared by every call, so writes are serialized on it and
    // the position is reset to 0 first; without the reset a second putInt would overflow. In the
    // default big-endian order, a value of 1 adds the bytes 00 00 00 01 after paramBytes.
    synchronized ((ByteBuffer) delegate) {
      ((Buffer) (ByteBuffer) delegate).position(0);
      paramMessageDigest.update(((ByteBuffer) delegate).putInt(value.intValue()).array());
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
  }

  public void handleUncaughtException(PlayerBindings settingsProvider, Thread thread, Throwable ex) {
    CrashController controller = (CrashController) this.delegate;
    // Locking the controller makes concurrent uncaught exceptions run one at a time, and the
    // crashing thread waits here until the handling task ends or times out.
    synchronized (controller) {
      Objects.toString(ex);
      thread.getName();
      Log.isLoggable("FirebaseCrashlytics", 3);
      AbstractAdCallback.trace();
      long timestamp = System.currentTimeMillis();
      PendingTask task =
          ((TaskQueue) controller.worker.executor)
              .submit(new CrashHandlingTask(controller, timestamp, ex, thread, settingsProvider));
      try {
        TaskAwaiter.await(task);
      } catch (TimeoutException timeout) {
        Log.e(
            "FirebaseCrashlytics",
            "Cannot send reports. Timed out while fetching settings.",
            (Throwable) null);
      } catch (Exception error) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error);
      }
    }
  }

  public void registerEventListener(OnEventListener listener) {
    MeasurementClient client = (MeasurementClient) this.delegate;
    ArrayList listeners = client.eventListeners;
    EventListenerProxy proxy;
    // Duplicates are found by equals on each Pair's first element; a repeat registration only logs
    // a warning and returns.
    synchronized (listeners) {
      for (int i = 0; i < listeners.size(); i++) {
        if (listener.equals(((Pair) listeners.get(i)).first)) {
          Log.w("FA", "OnEventListener already registered.");
          return;
        }
      }
      proxy = new EventListenerProxy(listener);
      listeners.add(new Pair(listener, proxy));
    }
    // The remote call is made outside the listener lock. If there is no service yet or the call
    // fails, registration is queued on the client's worker instead.
    if (client.service != null) {
      try {
        if (false) {
          throw (RemoteException) null;
        }
        client.service.registerOnMeasurementEventListener(proxy);
        return;
      } catch (RemoteException
          | BadParcelableException
          | IllegalArgumentException
          | IllegalStateException
          | NetworkOnMainThreadException
          | NullPointerException
          | SecurityException
          | UnsupportedOperationException e) {
        Log.w(
            "FA",
            "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
      }
    }
    client.enqueue(new ClientTask(client, proxy, 4));
  }

  public void setUsageValue(int usage) {
    this.withUsage(usage);
  }

  @Override
  public String[] getSupportedFeatures() {
    // Declares to WebView which boundary features this listener handles.
    return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
  }

  @Override
  public void onPostMessage(
      WebView view,
      InvocationHandler messageHandler,
      Uri sourceOrigin,
      boolean isMainFrame,
      InvocationHandler replyProxyHandler) {
    // Each raw handler is wrapped in a boundary proxy before use; the ports are wrapped even when
    // the payload is dropped later.
    WebMessageBoundaryInterface boundaryMessage =
        (WebMessageBoundaryInterface)
            BoundaryProxies.create(WebMessageBoundaryInterface.class, messageHandler);
    InvocationHandler[] ports = boundaryMessage.getPorts();
    AdFlag[] webMessagePortImpls = new AdFlag[ports.length];

    for (int i = 0; i < ports.length; ++i) {
      InvocationHandler portHandler = ports[i];
      AdFlag port = new AdFlag();
      port.boundary =
          (WebMessagePortBoundaryInterface)
              BoundaryProxies.create(WebMessagePortBoundaryInterface.class, portHandler);
      webMessagePortImpls[i] = port;
    }

    MessagePayload payload;
    // Newer WebView builds give a typed payload: 0 is a string, 1 is an array buffer, and any
    // other type leaves payload null so the message is ignored.
    if (WebFeatures.MESSAGE_PAYLOAD.isSupportedByWebView()) {
      WebMessagePayloadBoundaryInterface webMessagePayloadImpl =
          (WebMessagePayloadBoundaryInterface)
              BoundaryProxies.create(
                  WebMessagePayloadBoundaryInterface.class, boundaryMessage.getMessagePayload());
      int payloadType = webMessagePayloadImpl.getType();
      if (payloadType != 0) {
        if (payloadType != 1) {
          payload = null;
        } else {
          webMessagePayloadImpl.getAsArrayBuffer();
          payload = new MessagePayload();
        }
      } else {
        payload = new MessagePayload(webMessagePayloadImpl.getAsString());
      }
    } else {
      // Without typed payload support only string data exists, so it is read directly.
      String data = boundaryMessage.getData();
      payload = new MessagePayload(data);
    }

    if (payload != null) {
      IsomorphicObjectBoundaryInterface replyProxy =
          (JsReplyProxyBoundaryInterface)
              BoundaryProxies.create(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
      ReplyProxy peer = (ReplyProxy) replyProxy.getOrCreatePeer(new PeerFactory(2, replyProxy));
      SessionService service = (SessionService) ((ValueHolder) this.delegate).value;
      int type = payload.type;
      // Only string payloads can be parsed as JSON here; any other accessor type throws
      // IllegalStateException instead of being ignored.
      if (type != 0) {
        String error =
            TextConcat.concat(
                new StringBuilder("Wrong data accessor type detected. "),
                type != 0 ? (type != 1 ? "Unknown" : "ArrayBuffer") : "String",
                " expected, but got ",
                "String");
        throw new IllegalStateException(error);
      }
      String text = payload.text;
      try {
        // The message needs a "method" string and a "data" object holding "adSessionId"; a missing
        // field throws JSONException, which is logged and the message dropped.
        JSONObject message = new JSONObject(text);
        String method = message.getString("method");
        String sessionId = message.getJSONObject("data").getString("adSessionId");
        if (method.equals("startSession")) {
          service.startSession(sessionId);
          return;
        }
        // An unknown session id for finishSession is ignored. A known session is finished before
        // it is removed from the map.
        if (method.equals("finishSession")) {
          HashMap sessions = service.sessions;
          Session session = (Session) sessions.get(sessionId);
          if (session != null) {
            session.finish();
            sessions.remove(sessionId);
            return;
          }
        }
      } catch (JSONException exception) {
        AdLog.error("Error parsing JS message in JavaScriptSessionService.", exception);
        return;
      }
    }
  }

  @Override
  public ChainBuilder asBuilder() {
    return this;
  }

  @Override
  public void finish() {}

  @Override
  public void applyOption(NamedNode key, Object value) {
    ParsedMetadata metadata = (ParsedMetadata) this.delegate;
    String name = key.getName();
    // Only recognised keys whose value has the expected type are stored; a wrong type, or any
    // other key, leaves the metadata unchanged.
    if ("k".equals(name)) {
      if (value instanceof Integer) {
        Integer code = (Integer) value;
        MetadataKind kind = (MetadataKind) MetadataKind.BY_CODE.get(code);
        // A code with no known kind maps to UNKNOWN, so kind is never set to null here.
        metadata.kind = kind == null ? MetadataKind.UNKNOWN : kind;
        return;
      }
    } else if ("mv".equals(name)) {
      if (value instanceof int[]) {
        metadata.values = (int[]) value;
        return;
      }
    } else if ("xs".equals(name)) {
      if (value instanceof String) {
        String text = (String) value;
        // An empty string keeps the previous extraText.
        if (!text.isEmpty()) {
          metadata.extraText = text;
          return;
        }
      }
    } else {
      if (!"xi".equals(name)) {
        "pn".equals(name);
        return;
      }
      if (value instanceof Integer) {
        metadata.extraNumber = (Integer) value;
      }
    }
  }

  @Override
  public void onOptionChanged(NamedNode listener, NodeValue key) {
  }

  @Override
  public NodeHandler createListener(NamedNode listener) {
    String id = listener.getName();

    // Only the names "d1" and "d2" get a child handler; any other name returns null.
    if ("d1".equals(id)) {
      return new ChildNodeHandler(this, 0);
    }

    if ("d2".equals(id)) {
      return new ChildNodeHandler(this, 1);
    }

    return null;
  }

  @Override
  public ChainBuilder withTarget(v82 target) {
    return this;
  }

  @Override
  public void onListenerAttached(NamedNode listener, NodeContainer key, NamedNode value) {
  }

  @Override
  public void releaseEngine(Object obj) {
    EngineHandle handle = (EngineHandle) obj;
    LaunchHelper.debug("Releasing engine reference.");
    ((EngineOwner) this.delegate).engine.release();
  }

  @Override
  public NodeVisitor createNestedListener(NodeContainer owner, NamedNode key) {
    return null;
  }

  @Override
  public boolean onNestedPreFling(float speed) {
    // Zero speed starts no fling and reports the fling as not consumed.
    if (speed == 0.0f) {
      return false;
    }
    // Any running scroll is stopped first so the fling starts from the current position.
    abortScroll();
    ((NestedScrollView) delegate).fling((int) speed);
    return true;
  }

  @Override
  public float getVerticalScrollFactor() {
    // The factor is negated from the view's own scroll factor.
    return -((NestedScrollView) delegate).getVerticalScrollFactorCompat();
  }

  @Override
  public void abortScroll() {
    ((NestedScrollView) delegate).mScroller.abortAnimation();
  }

  @Override
  public ChainBuilder chain() {
    return this;
  }

  @Override
  public ChainBuilder unchanged() {
    return this;
  }

  @Override
  public ChainBuilder withSize(int size) {
    return this;
  }

  @Override
  public ChainBuilder same() {
    return this;
  }

  @Override
  public ChainBuilder current() {
    return this;
  }

  @Override
  public ChainBuilder itself() {
    return this;
  }

  @Override
  public ChainBuilder withItems(List list) {
    return this;
  }

  @Override
  public ChainBuilder withArray(ca sparseIntArray) {
    return this;
  }

  public StackEntry peekEntry() {
    // An empty deque makes orElseThrow use EmptyStackSupplier instead of returning null; peek does
    // not remove the top entry.
    return (StackEntry) Optional.ofNullable((StackEntry) ((ArrayDeque) delegate).peek())
        .orElseThrow(EmptyStackSupplier.INSTANCE);
  }

  /**
   * Requires the ArrayDeque delegate from itemId 26; new entries go on top, where peekEntry reads
   * them.
   */
  public void pushEntry(long entry, long count, long index) {
    try {
      // The depth limit is derived at runtime from these values.
      int[] seeds = {
        1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
        452867621
      };
      int k0 = seeds[0];
      int k1 = seeds[1];
      int k2 = seeds[2];
      int k3 = seeds[3];
      int k4 = seeds[4];
      int k5 = seeds[5];
      int k6 = seeds[6];
      int k7 = seeds[7];
      int mixed = IntMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
      int remainder = k7 % 452867621;
      StackEntry stackEntry = new StackEntry(entry, count, index);
      ArrayDeque deque = (ArrayDeque) delegate;
      // The entry is built before the check, but it is pushed only while the size is below the
      // limit, so the deque never holds more than the limit.
      if (deque.size() >= (mixed ^ remainder)) {
        throw new StackFullException();
      }
      deque.push(stackEntry);
    } catch (Throwable undeclared) {
      // The generic rethrow lets checked throwables, including StackFullException, leave this
      // method without being declared or wrapped.
      throw rethrow(undeclared);
    }
  }

  /**
   * Requires the LinkedHashMap delegate from itemId 5; the key is the first id, boxed as a Long.
   */
  public void cacheEntry(IdRecord entry) {
    Map map = (LinkedHashMap) delegate;
    long[] ids = entry.ids;
    // Entries with no ids are skipped. The first entry stored for a given ids[0] is kept and later
    // ones are ignored, and the map keeps insertion order.
    if (ids.length <= 0 || map.containsKey(ids[0])) {
      return;
    }
    map.put(entry.ids[0], entry);
  }

  @Override
  public ChainBuilder withSegments(ls0 ranges) {
    return this;
  }

  @Override
  public Object resetAndReturn() {
    ((PooledBufferedInputStream) delegate).reset();
    return (PooledBufferedInputStream) delegate;
  }

  @Override
  public void flushBuffer() {
    ((PooledBufferedInputStream) delegate).release();
  }
